/*
 * Stand-in for the native library valdenor_advaboard-jni, which can't be had here: it simulates
 * the board as one static struct in memory, zero at load. A write, set or config call stores its
 * arguments and the matching read gives them back, or what follows from them through the bench
 * wiring: the 8 digital inputs looped back from the outputs, analog outputs 0 and 1 looped back to
 * inputs 0 and 1, SPI and ESPI MISO looped back to MOSI, a 256-byte I2C memory at 0x50. Fixed facts
 * of the bench: supply 12.0 V, core 1.8 V, 25.0 C and the module identity below.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include "valdenor_advaboard.h"

/* the JNI prologue of every native of advaboard */
#define NATIVE(type, name, ...) \
    JNIEXPORT type JNICALL Java_valdenor_advaboard_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)
#define INTS(...) ints(env, (int[]){ __VA_ARGS__ }, sizeof((int[]){ __VA_ARGS__ }) / sizeof(int))

/* AM_ERROR_CODE values thrown here */
#define INVALID_ARGUMENT (-22)
#define NOT_INITIALIZED (-200)
#define TIMEOUT (-257)
#define OPERATION_NOT_SUPPORTED (-273)
#define COMM_NOACK (-1540)

#define LOG_ERROR 0x0004   ///< AM_LOG_LEVEL.ERROR

/* ADVABOARD_DONE areas */
#define DONE_POWER 0x30
#define DONE_PINS 0x1000
#define DONE_RTC 0x20
#define DONE_IO_DIGITAL 0x1000
#define DONE_IO_ANALOG 0x2000
#define DONE_EVENTPWR 0x8
#define DONE_EVENTIO 0x800
#define DONE_I2CCLKEXT 0x101
#define DONE_RS485CFG 0x1100
#define DONE_LED 0x800

/* identity of the simulated module */
#define MODULE "RPIB"
#define NODE "01"
#define MODE "M"
#define SERIAL_NUMBER 0x00A1B2C3
#define DEVICE_ID 0x5A3   ///< 12 bits, the lowest is the hardware version

#define I2C_MEMORY 0x50   ///< address of the one I2C slave
#define MAX_DATA 1024     ///< longest data array taken by a call

/* ADVABOARD_RTC_CONTROL bits */
#define RTC_STOP 0x1
#define RTC_START 0x2
#define RTC_SET 0x4
#define RTC_CLRFLAGS 0x8

/* AM_CMD codes answered by both MCUs */
#define CMD_ADDRESS_GET 0x01
#define CMD_ADDRESS_SET 0x02
#define CMD_CMDSTATUS 0x0A
#define CMD_SERNO 0x10
#define CMD_DEVID 0x11
#define CMD_DEVINFO 0x12
#define CMD_ECHO 0x20
#define CMD_RESET 0x28

/* command status, in the order of the cmdstatus Javadoc */
#define STATUS_ERROR 4
#define STATUS_DONE 6

typedef struct { int flags, count[4]; } events;   ///< a group of four event handlers

/** Everything f912_store and f353_store keep and RESET restores. */
typedef struct {
    int rail[6], pin[3], tftbl, led, rs485[3];
    jlong alarm_time[2], alarm_mask[2];
    int alarm_flags[2], alarm_on[2], alarm_hit[2];   ///< hit: 0 not yet, 1 flag raised, 2 flag cleared
    int out, in, updates, io_enables, mode[2][8], pull[2][8], value[2], mask_output, cpld[256];
    jlong gpio;
    int adc[5], ida[2], pwm_mode[2], aout[4], ain[5], pwm[2], pwm_clk[2];
    events pwr, io;
    int f912int, pwr_output[4][2], pwr_analog[4][3], pwr_power[4][6], i2cint;
    int io_output[4][6], io_control[4], io_trigger[4][5];
    int address[2];
    int spi_clk, spi_clkcfg, spi_mux, espi_clk[2], espi_sel, i2c_clk, rpii2c_clk, clkext, edges;
    int memory[256], pointer, last_address;
} settings;

#define DEFAULTS { .address = { 0x12, 0x13 }, .io_enables = 0x2 }

static struct {
    int open, out_level, err_level, done, status[2];
    char message[256];
    settings s, stored;
    int rtc_run;
    double rtc_base, rtc_since;
    jlong pending;
    int lock[6], lock_timeout[6];
} b = { .s = DEFAULTS, .stored = DEFAULTS };

/* ---- helpers ---- */

/** Prints a line through System.out or System.err. */
static void say(JNIEnv *env, const char *stream, const char *text)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
        (*env)->GetStaticFieldID(env, system, stream, "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

/** Throws AM_ERROR_Exception(code), logged as the logging levels ask. Returns 1. */
static int fail(JNIEnv *env, int code)
{
    jclass c = (*env)->FindClass(env, "valdenor/AM_ERROR_Exception");
    jthrowable e = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(I)V"), code);
    if (b.out_level >= LOG_ERROR || b.err_level >= LOG_ERROR) {
        jstring m = (*env)->CallObjectMethod(env, e, (*env)->GetMethodID(env, c, "getMessage", "()Ljava/lang/String;"));
        const char *text = (*env)->GetStringUTFChars(env, m, NULL);
        char line[512];
        snprintf(line, sizeof line, "%s: %s", b.message, text);
        (*env)->ReleaseStringUTFChars(env, m, text);
        if (b.out_level >= LOG_ERROR)
            say(env, "out", line);
        if (b.err_level >= LOG_ERROR)
            say(env, "err", line);
    }
    (*env)->Throw(env, e);
    return 1;
}

/** Throws NOT_INITIALIZED while the board is not open. */
static int closed(JNIEnv *env) { return !b.open && fail(env, NOT_INITIALIZED); }
/** Throws INVALID_ARGUMENT when wrong. */
static int bad(JNIEnv *env, int wrong) { return wrong && fail(env, INVALID_ARGUMENT); }
static int outside(jlong v, jlong lo, jlong hi) { return v < lo || v > hi; }

static jintArray ints(JNIEnv *env, const int *v, int n)
{
    jintArray a = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, a, 0, n, v);
    return a;
}

static jlongArray longs(JNIEnv *env, const jlong *v, int n)
{
    jlongArray a = (*env)->NewLongArray(env, n);
    (*env)->SetLongArrayRegion(env, a, 0, n, v);
    return a;
}

static jfloatArray floats(JNIEnv *env, const float *v, int n)
{
    jfloatArray a = (*env)->NewFloatArray(env, n);
    (*env)->SetFloatArrayRegion(env, a, 0, n, v);
    return a;
}

static jbooleanArray bools(JNIEnv *env, const int *v, int n)
{
    jboolean z[8];
    for (int i = 0; i < n; i++)
        z[i] = v[i] != 0;
    jbooleanArray a = (*env)->NewBooleanArray(env, n);
    (*env)->SetBooleanArrayRegion(env, a, 0, n, z);
    return a;
}

/** Copies a byte array argument (null is empty) into buf: its length, or -1 once thrown. */
static int bytes(JNIEnv *env, jintArray a, int *buf)
{
    int n = a ? (*env)->GetArrayLength(env, a) : 0;
    if (bad(env, n > MAX_DATA))
        return -1;
    if (n)
        (*env)->GetIntArrayRegion(env, a, 0, n, buf);
    for (int i = 0; i < n; i++)
        if (bad(env, outside(buf[i], 0, 255)))
            return -1;
    return n;
}

/* ---- general ---- */

NATIVE(void, init) { b.open = 1; }
NATIVE(void, exit) { b.open = 0; }

static int level_bad(jint level) { return level != 0 && (outside(level, 0x4, 0x80) || (level & (level - 1))); }

NATIVE(void, logging, jint out_level, jstring message, jint err_level)
{
    if (bad(env, level_bad(out_level) || level_bad(err_level)))
        return;
    b.out_level = out_level;
    b.err_level = err_level;
    b.message[0] = 0;
    if (message) {
        const char *text = (*env)->GetStringUTFChars(env, message, NULL);
        snprintf(b.message, sizeof b.message, "%s", text);
        (*env)->ReleaseStringUTFChars(env, message, text);
    }
}

NATIVE(jboolean, done, jint mask)
{
    if (closed(env))
        return 0;
    int raised = (b.done & mask) != 0;
    b.done &= ~mask;
    return raised;
}

/* ---- module and power ---- */

NATIVE(jobjectArray, info)
{
    if (closed(env))
        return NULL;
    char hw[4], serial[16], id[8];
    snprintf(hw, sizeof hw, "%d", DEVICE_ID & 1);
    snprintf(serial, sizeof serial, "%d", SERIAL_NUMBER);
    snprintf(id, sizeof id, "%d", DEVICE_ID);
    const char *text[6] = { MODULE, NODE, MODE, hw, serial, id };
    jobjectArray a = (*env)->NewObjectArray(env, 6, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < 6; i++)
        (*env)->SetObjectArrayElement(env, a, i, (*env)->NewStringUTF(env, text[i]));
    return a;
}

NATIVE(jfloatArray, temperature_1read)
{
    return closed(env) ? NULL : floats(env, (float[]){ 25.0f, 25.0f }, 2);
}

static float volts(int rail)
{
    float v[4] = { b.s.rail[0] ? 3.3f : 0, b.s.rail[1] ? 5.0f : 0, 12.0f, 1.8f };
    return v[rail];
}

NATIVE(jfloatArray, voltages_1read__)
{
    return closed(env) ? NULL : floats(env, (float[]){ volts(0), volts(1), volts(2), volts(3) }, 4);
}

NATIVE(jfloatArray, voltages_1read__I, jint vrail)
{
    if (closed(env) || bad(env, outside(vrail, 0, 3)))
        return NULL;
    return floats(env, (float[]){ volts(vrail) }, 1);
}

NATIVE(void, power, jint rail0, jint rail1, jint rail2, jint rail3, jint rail4, jint rail5)
{
    int rail[6] = { rail0, rail1, rail2, rail3, rail4, rail5 };
    if (closed(env))
        return;
    for (int i = 0; i < 6; i++)
        if (rail[i] == 0 || rail[i] == 1)
            b.s.rail[i] = rail[i];
    b.done |= DONE_POWER;
}

NATIVE(jbooleanArray, power_1read)
{
    int *r = b.s.rail;
    return closed(env) ? NULL : bools(env, (int[]){ r[0], r[1], r[2], r[3] || r[4] || r[5] }, 4);
}

NATIVE(void, pins, jint pin0, jint pin1, jint pin2)
{
    if (closed(env))
        return;
    b.s.pin[0] = pin0 != 0;
    b.s.pin[1] = pin1 != 0;
    b.s.pin[2] = pin2 != 0;
    b.done |= DONE_PINS;
}

NATIVE(jbooleanArray, pins_1read)
{
    return closed(env) ? NULL : bools(env, b.s.pin, 3);
}

NATIVE(void, power_1tftblpwm, jint dcout)
{
    if (closed(env) || bad(env, outside(dcout, 0, 255)))
        return;
    b.s.tftbl = dcout;
    b.done |= DONE_POWER;
}

NATIVE(jint, power_1tftblpwm_1read)
{
    return closed(env) ? 0 : b.s.tftbl;
}

NATIVE(void, led, jint mode)
{
    if (closed(env))
        return;
    b.s.led = mode;
    b.done |= DONE_LED;
}

NATIVE(void, rs485_1cfg, jint baudrate, jint size, jint parity)
{
    if (closed(env) || bad(env, outside(baudrate, 1, 7) || outside(size, 1, 2) || outside(parity, 1, 3)))
        return;
    b.s.rs485[0] = baudrate;
    b.s.rs485[1] = size;
    b.s.rs485[2] = parity;
    b.done |= DONE_RS485CFG;
}

NATIVE(jintArray, rs485_1cfg_1read)
{
    return closed(env) ? NULL : ints(env, b.s.rs485, 3);
}

/* ---- RTC ---- */

static double host_now(void)
{
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

/** The clock now, in seconds since 1970-01-01 UTC. */
static double rtc_now(void) { return b.rtc_base + (b.rtc_run ? host_now() - b.rtc_since : 0); }

static void rtc_apply(int control)
{
    if (control & RTC_STOP) {
        b.rtc_base = rtc_now();
        b.rtc_run = 0;
    }
    if (control & RTC_SET) {
        b.rtc_base = b.pending;
        b.rtc_since = host_now();
    }
    if (control & RTC_START && !b.rtc_run) {
        b.rtc_since = host_now();
        b.rtc_run = 1;
    }
    for (int i = 0; i < 2; i++) {
        if (control & RTC_CLRFLAGS && b.s.alarm_hit[i])
            b.s.alarm_hit[i] = 2;
        if (control & 0x10 << 2 * i)
            b.s.alarm_on[i] = 0;
        if (control & 0x20 << 2 * i)
            b.s.alarm_on[i] = 1;
    }
    b.done |= DONE_RTC;
}

NATIVE(jint, rtc_1status)
{
    if (closed(env))
        return 0;
    int status = b.rtc_run ? 0x2 : 0;
    for (int i = 0; i < 2; i++) {
        if (b.s.alarm_on[i] && !b.s.alarm_hit[i] && rtc_now() >= b.s.alarm_time[i])
            b.s.alarm_hit[i] = 1;
        status |= (b.s.alarm_on[i] * 0x10 | (b.s.alarm_hit[i] == 1) * 0x20) << 2 * i;
    }
    return status;
}

NATIVE(void, rtc_1control, jint control)
{
    if (!closed(env) && !bad(env, control & ~0xFF))
        rtc_apply(control);
}

NATIVE(jlongArray, rtc_1read)
{
    if (closed(env))
        return NULL;
    double t = rtc_now();
    time_t s = (time_t) t;
    struct tm tm;
    gmtime_r(&s, &tm);
    jlong v[8] = { tm.tm_wday, tm.tm_mday, tm.tm_mon + 1, tm.tm_year + 1900, tm.tm_sec, tm.tm_min, tm.tm_hour,
                   (jlong) ((t - s) * 100) };
    return longs(env, v, 8);
}

NATIVE(void, rtc_1write, jlong time)
{
    if (closed(env) || bad(env, time < 0))
        return;
    b.pending = time;
    b.done |= DONE_RTC;
}

NATIVE(void, rtc_1set, jlong time)
{
    if (closed(env) || bad(env, time < 0))
        return;
    b.pending = time;
    rtc_apply(RTC_SET | RTC_START);
}

static int alarm_write(JNIEnv *env, jint index, jint flags, jlong time, jlong mask)
{
    if (closed(env) || bad(env, outside(index, 0, 1) || time < 0))
        return 0;
    b.s.alarm_flags[index] = flags;
    b.s.alarm_time[index] = time;
    b.s.alarm_mask[index] = mask;
    b.s.alarm_hit[index] = 0;
    b.done |= DONE_RTC;
    return 1;
}

NATIVE(void, rtc_1alarm_1write, jint index, jint flags, jlong time, jlong mask)
{
    alarm_write(env, index, flags, time, mask);
}

NATIVE(void, rtc_1alarm_1set, jint index, jint flags, jlong time, jlong mask)
{
    if (alarm_write(env, index, flags, time, mask))
        b.s.alarm_on[index] = 1;
}

NATIVE(jlongArray, rtc_1alarm_1read, jint index)
{
    if (closed(env) || bad(env, outside(index, 0, 1)))
        return NULL;
    time_t s = (time_t) b.s.alarm_time[index];
    struct tm tm;
    gmtime_r(&s, &tm);
    jlong v[9] = { tm.tm_wday, tm.tm_mon + 1, tm.tm_mday, tm.tm_hour, tm.tm_min, tm.tm_sec, 0,
                   b.s.alarm_mask[index], b.s.alarm_flags[index] };
    return longs(env, v, 9);
}

/* ---- digital IO, GPIO, CPLD ---- */

static int line_bad(JNIEnv *env, jint line)
{
    return closed(env) || bad(env, outside(line, 0, 7) && line != 14 && line != 15);
}

NATIVE(void, io_1set, jint value)
{
    if (line_bad(env, value))
        return;
    b.s.out |= 1 << value;
    b.done |= DONE_IO_DIGITAL;
}

NATIVE(void, io_1clr, jint value)
{
    if (line_bad(env, value))
        return;
    b.s.out &= ~(1 << value);
    b.done |= DONE_IO_DIGITAL;
}

NATIVE(jboolean, io_1get, jint value)
{
    return line_bad(env, value) ? 0 : b.s.out >> value & 1;
}

NATIVE(void, io_1write, jint address, jint data)
{
    if (closed(env) || bad(env, outside(address, 0, 1) || outside(data, 0, 255)))
        return;
    b.s.out = (b.s.out & ~(0xFF << 8 * address)) | data << 8 * address;
    b.done |= DONE_IO_DIGITAL;
}

NATIVE(jintArray, io_1read2)
{
    return closed(env) ? NULL : INTS(b.s.out & 0xFF, b.s.out >> 8);
}

/** Reads the inputs, looped back from the outputs' low byte while updating is on. */
static int inputs(void)
{
    if (b.s.io_enables & 0x2) {
        b.s.in = b.s.out & 0xFF;
        b.s.updates++;
    }
    return b.s.in;
}

NATIVE(jint, io_1read1)
{
    return closed(env) ? 0 : inputs();
}

NATIVE(void, io_1control, jint control)
{
    if (closed(env) || bad(env, control & ~0xFF03))
        return;
    /* each disable bit lowers the enable bit above it, each enable bit raises itself */
    b.s.io_enables = (b.s.io_enables & ~((control & 0x5501) << 1)) | (control & 0xAA02);
    b.done |= DONE_IO_DIGITAL;
}

NATIVE(jintArray, io_1status, jint flags)
{
    if (closed(env) || bad(env, outside(flags, 0, 0xF)))
        return NULL;
    return INTS(b.s.out, b.s.io_enables, b.s.updates);
}

/** Configures the lines in pin of io0 (mcu 0) or io1 (mcu 1). */
static int config(JNIEnv *env, int mcu, jint pin, jint mode, jint pull, jint value)
{
    if (closed(env) || bad(env, outside(pin, 0, 255) || (mode != 0 && mode != 2 && mode != 3) ||
                          outside(pull, 0, 2) || outside(value, 0, 255)))
        return 0;
    for (int i = 0; i < 8; i++)
        if (pin >> i & 1) {
            b.s.mode[mcu][i] = mode;
            b.s.pull[mcu][i] = pull;
            b.s.value[mcu] = (b.s.value[mcu] & ~(1 << i)) | (value & 1 << i);
        }
    b.done |= DONE_IO_DIGITAL;
    return 1;
}

/** The mask of the lines whose entry in v is want. */
static int lines(const int *v, int want)
{
    int mask = 0;
    for (int i = 0; i < 8; i++)
        mask |= (v[i] == want) << i;
    return mask;
}

static jintArray line_read(JNIEnv *env, int mcu, jint line)
{
    if (closed(env) || bad(env, outside(line, 0, 7)))
        return NULL;
    return INTS(b.s.mode[mcu][line], b.s.pull[mcu][line], b.s.value[mcu] >> line & 1);
}

NATIVE(void, io0_1config, jint pin, jint mode, jint pull, jint value)
{
    config(env, 0, pin, mode, pull, value);
}

NATIVE(jintArray, io0_1config_1read__)
{
    if (closed(env))
        return NULL;
    int in = lines(b.s.mode[0], 3);
    return INTS(b.s.value[0] & ~in, in, lines(b.s.pull[0], 1), lines(b.s.pull[0], 2), 0);
}

NATIVE(jintArray, io0_1config_1read__I, jint value)
{
    return line_read(env, 0, value);
}

NATIVE(void, io1_1config, jint pin, jint mode, jint pull, jint value, jint output, jint mask_output, jint pwm0, jint pwm1)
{
    if (closed(env) || bad(env, outside(output, 0, 255) || outside(mask_output, 0, 255) ||
                          outside(pwm0, 0, 255) || outside(pwm1, 0, 255)) ||
        !config(env, 1, pin, mode, pull, value))
        return;
    b.s.out = (b.s.out & ~mask_output) | (output & mask_output);
    b.s.mask_output = mask_output;
    b.s.pwm[0] = pwm0;
    b.s.pwm[1] = pwm1;
}

NATIVE(jintArray, io1_1config_1read__)
{
    if (closed(env))
        return NULL;
    return INTS(b.s.out & 0xFF, inputs(), ~lines(b.s.mode[1], 3) & 0xFF, b.s.out >> 8, b.s.mask_output);
}

NATIVE(jintArray, io1_1config_1read__I, jint value)
{
    return line_read(env, 1, value);
}

NATIVE(void, gpio_1write, jlong pin, jboolean data)
{
    b.s.gpio = data ? b.s.gpio | pin : b.s.gpio & ~pin;
    b.done |= DONE_IO_DIGITAL;
}

NATIVE(jlong, gpio_1read, jlong pin)
{
    return b.s.gpio & pin;
}

NATIVE(jintArray, cpldreg, jintArray data)
{
    int buf[MAX_DATA], n;
    if (closed(env) || (n = bytes(env, data, buf)) < 0 || bad(env, n % 2))
        return NULL;
    for (int i = 0; i < n; i += 2)
        b.s.cpld[buf[i]] = buf[i + 1];
    for (int i = 0; i < n; i += 2)
        buf[i + 1] = b.s.cpld[buf[i]];
    if (n)
        b.done |= DONE_IO_DIGITAL;
    return ints(env, buf, n);
}

/* ---- analog and PWM ---- */

NATIVE(void, analog_1control, jlong control)
{
    if (closed(env) || bad(env, control & ~0x0707F3FFLL))
        return;
    for (int i = 0; i < 5; i++)
        if (control >> 2 * i & 3)
            b.s.adc[i] = control >> 2 * i & 3;
    for (int i = 0; i < 2; i++) {
        if (control >> (12 + 2 * i) & 3)
            b.s.ida[i] = control >> (12 + 2 * i) & 3;
        if (control >> (16 + 8 * i) & 7)
            b.s.pwm_mode[i] = control >> (16 + 8 * i) & 7;
    }
    b.done |= DONE_IO_ANALOG;
}

NATIVE(jintArray, analog_1status, jint command)
{
    if (closed(env) || bad(env, outside(command, 0, 0x1F)))
        return NULL;
    int control = b.s.ida[0] << 12 | b.s.ida[1] << 14 | b.s.pwm_mode[0] << 16 | b.s.pwm_mode[1] << 24;
    for (int i = 0; i < 5; i++)
        control |= b.s.adc[i] << 2 * i;
    return INTS(control, (b.s.ida[0] == 2) | (b.s.ida[1] == 2) << 1);
}

/** Reads analog input ch: it measures only in ONESHOT (then STOP) or CONTINUOUS. */
static int analog_in(int ch)
{
    if (b.s.adc[ch] >= 2) {
        b.s.ain[ch] = ch < 2 && b.s.ida[ch] == 2 ? b.s.aout[ch] : 0;
        if (b.s.adc[ch] == 2)
            b.s.adc[ch] = 1;
    }
    return b.s.ain[ch];
}

/** Throws unless address is 4 times a channel below n. */
static int address_bad(JNIEnv *env, jint address, int n)
{
    return closed(env) || bad(env, address % 4 || outside(address, 0, 4 * (n - 1)));
}

NATIVE(jintArray, analogins_1read__)
{
    return closed(env) ? NULL : INTS(analog_in(0), analog_in(1), analog_in(2), analog_in(3), analog_in(4));
}

NATIVE(jintArray, analogins_1read__I, jint address)
{
    return address_bad(env, address, 5) ? NULL : INTS(analog_in(address / 4));
}

NATIVE(jint, analogin_1read, jint channel)
{
    return closed(env) || bad(env, outside(channel, 0, 4)) ? 0 : analog_in(channel);
}

NATIVE(void, analogouts_1write, jint addr0, jint addr1, jint addr2, jint addr3)
{
    int v[4] = { addr0, addr1, addr2, addr3 };
    if (closed(env))
        return;
    for (int i = 0; i < 4; i++)
        if (bad(env, outside(v[i], 0, 0xFFFF)))
            return;
    memcpy(b.s.aout, v, sizeof v);
    b.done |= DONE_IO_ANALOG;
}

NATIVE(jintArray, analogouts_1read__)
{
    return closed(env) ? NULL : ints(env, b.s.aout, 2);
}

NATIVE(jintArray, analogouts_1read__I, jint address)
{
    return address_bad(env, address, 2) ? NULL : INTS(b.s.aout[address / 4]);
}

NATIVE(void, analogout_1write, jint address, jint outvalue, jint pwmpin)
{
    if (address_bad(env, address, 2) || bad(env, outside(outvalue, 0, 0xFFFF)))
        return;
    b.s.aout[address / 4] = outvalue;
    b.done |= DONE_IO_ANALOG;
}

NATIVE(jint, analogout_1read, jint channel)
{
    return closed(env) || bad(env, outside(channel, 0, 1)) ? 0 : b.s.aout[channel];
}

static int pwm_bad(JNIEnv *env, jint pwm) { return closed(env) || bad(env, outside(pwm, 0, 1)); }

NATIVE(void, pwm_1write, jint dcout, jint freq)
{
    if (closed(env) || bad(env, outside(dcout, 0, 255) || outside(freq, 0, 255)))
        return;
    b.s.pwm[0] = dcout;
    b.s.pwm[1] = freq;
    b.done |= DONE_IO_ANALOG;
}

NATIVE(jint, pwm_1read, jint pwm)
{
    return pwm_bad(env, pwm) ? 0 : b.s.pwm[pwm];
}

NATIVE(jintArray, pwms_1read__)
{
    return closed(env) ? NULL : ints(env, b.s.pwm, 2);
}

NATIVE(jintArray, pwms_1read__I, jint pwm)
{
    return pwm_bad(env, pwm) ? NULL : INTS(b.s.pwm[pwm]);
}

NATIVE(void, pwm_1clk, jint pwm, jint value)
{
    if (pwm_bad(env, pwm) || bad(env, outside(value, 0, 255)))
        return;
    b.s.pwm_clk[pwm] = value;
    b.done |= DONE_IO_ANALOG;
}

NATIVE(jintArray, pwm_1clk_1read__)
{
    return closed(env) ? NULL : ints(env, b.s.pwm_clk, 2);
}

NATIVE(jintArray, pwm_1clk_1read__I, jint pwm)
{
    return pwm_bad(env, pwm) ? NULL : INTS(b.s.pwm_clk[pwm]);
}

/* ---- events: power and IO share one shape ---- */

static int event_bad(JNIEnv *env, jint event) { return closed(env) || bad(env, outside(event, 0, 3)); }
static int msec_bad(jint msec) { return outside(msec, 0, 62000); }

static jint event_flags(JNIEnv *env, events *e)
{
    return closed(env) ? 0 : e->flags;
}

static void event_clear(JNIEnv *env, events *e, jint flag, int area)
{
    if (closed(env) || bad(env, outside(flag, 0, 0xF)))
        return;
    e->flags &= ~flag;
    b.done |= area;
}

/** Fires event n now: its flag and count go up, and so does the F912 interrupt. */
static void event_trigger(JNIEnv *env, events *e, jint n, int area)
{
    if (event_bad(env, n))
        return;
    e->flags |= 1 << n;
    if (e->count[n] < 63)
        e->count[n]++;
    b.s.f912int = 1;
    b.done |= area;
}

NATIVE(jint, eventpwr_1flags) { return event_flags(env, &b.s.pwr); }
NATIVE(void, eventpwr_1clear, jint flag) { event_clear(env, &b.s.pwr, flag, DONE_EVENTPWR); }
NATIVE(void, eventpwr_1trigger, jint event) { event_trigger(env, &b.s.pwr, event, DONE_EVENTPWR); }
NATIVE(jint, eventio_1flags) { return event_flags(env, &b.s.io); }
NATIVE(void, eventio_1clear, jint flag) { event_clear(env, &b.s.io, flag, DONE_EVENTIO); }
NATIVE(void, eventio_1trigger, jint event) { event_trigger(env, &b.s.io, event, DONE_EVENTIO); }

NATIVE(void, eventpwr_1output_1write, jint event, jint triggerdelay_msec, jint triggerduration_msec)
{
    if (event_bad(env, event) || bad(env, msec_bad(triggerdelay_msec) || msec_bad(triggerduration_msec)))
        return;
    b.s.pwr_output[event][0] = triggerdelay_msec;
    b.s.pwr_output[event][1] = triggerduration_msec;
    b.done |= DONE_EVENTPWR;
}

NATIVE(jintArray, eventpwr_1output_1read, jint event)
{
    if (event_bad(env, event))
        return NULL;
    return INTS(b.s.pwr_output[event][0], b.s.pwr_output[event][1], b.s.pwr.count[event]);
}

NATIVE(void, eventpwr_1analogcontrol_1write, jint event, jint analogoutaddr, jint analogoutenddata, jint analogoutdelay)
{
    if (event_bad(env, event) || bad(env, msec_bad(analogoutdelay)))
        return;
    memcpy(b.s.pwr_analog[event], (int[]){ analogoutaddr, analogoutenddata, analogoutdelay }, 3 * sizeof(int));
    b.done |= DONE_EVENTPWR;
}

NATIVE(jintArray, eventpwr_1analogcontrol_1read, jint event)
{
    return event_bad(env, event) ? NULL : ints(env, b.s.pwr_analog[event], 3);
}

NATIVE(void, eventpwr_1power_1write, jint event, jint shift3V3V0, jint shift3V3V1, jint shift5V0V2, jint shift5V0V3,
       jint shiftVinV4, jint shiftVinV5)
{
    int shift[6] = { shift3V3V0, shift3V3V1, shift5V0V2, shift5V0V3, shiftVinV4, shiftVinV5 };
    if (event_bad(env, event))
        return;
    for (int i = 0; i < 6; i++)
        if (bad(env, msec_bad(shift[i])))
            return;
    memcpy(b.s.pwr_power[event], shift, sizeof shift);
    b.done |= DONE_EVENTPWR;
}

NATIVE(jintArray, eventpwr_1power_1read, jint event)
{
    return event_bad(env, event) ? NULL : ints(env, b.s.pwr_power[event], 6);
}

NATIVE(void, eventpwr_1i2cint_1write, jint int_source)
{
    if (closed(env) || bad(env, outside(int_source, 0, 3)))
        return;
    b.s.i2cint = int_source;
    b.done |= DONE_EVENTPWR;
}

NATIVE(jint, eventpwr_1i2cint_1read)
{
    return closed(env) ? 0 : b.s.i2cint;
}

NATIVE(void, eventio_1output_1write, jint event, jint delay_msec, jint length_msec, jint triggercount, jint ana_pwm,
       jint flags, jint outputs)
{
    if (event_bad(env, event) ||
        bad(env, msec_bad(delay_msec) || msec_bad(length_msec) || outside(triggercount, 0, 63)))
        return;
    memcpy(b.s.io_output[event], (int[]){ delay_msec, length_msec, triggercount, ana_pwm, flags, outputs },
           6 * sizeof(int));
    b.done |= DONE_EVENTIO;
}

NATIVE(jintArray, eventio_1output_1read, jint event)
{
    return event_bad(env, event) ? NULL : ints(env, b.s.io_output[event], 5);
}

NATIVE(void, eventio_1control_1write, jint event, jint group_mask)
{
    if (event_bad(env, event) || bad(env, outside(group_mask, 0, 255)))
        return;
    b.s.io_control[event] = group_mask;
    b.done |= DONE_EVENTIO;
}

NATIVE(jint, eventio_1control_1read, jint event)
{
    return event_bad(env, event) ? 0 : b.s.io_control[event];
}

NATIVE(void, eventio_1trigger_1write, jint event, jint trigger_mask, jint trigger_value, jint hysteresis, jint scaler,
       jint sampling_interval)
{
    if (event_bad(env, event) || bad(env, outside(trigger_mask, 0, 255) || outside(trigger_value, 0, 2) ||
                                          outside(hysteresis, 0, 255) || outside(scaler, 0, 255)))
        return;
    memcpy(b.s.io_trigger[event], (int[]){ trigger_mask, trigger_value, hysteresis, scaler, sampling_interval },
           5 * sizeof(int));
    b.done |= DONE_EVENTIO;
}

NATIVE(jintArray, eventio_1trigger_1read, jint event)
{
    return event_bad(env, event) ? NULL : ints(env, b.s.io_trigger[event], 5);
}

NATIVE(jboolean, i2c_1int_1read)
{
    return b.s.f912int;
}

NATIVE(void, i2c_1f912int_1clear)
{
    if (!closed(env))
        b.s.f912int = 0;
}

/* ---- MCU command channels (0 = F912, 1 = F353), settings store, locks ---- */

static jintArray comm(JNIEnv *env, int mcu, jint command, jintArray data, jint length)
{
    int buf[MAX_DATA], answer[MAX_DATA] = { 0 }, n, last = b.status[mcu];
    const char *devinfo = MODULE " " NODE MODE;
    if (closed(env))
        return NULL;
    b.status[mcu] = STATUS_ERROR;
    if ((n = bytes(env, data, buf)) < 0 || bad(env, outside(length, 0, MAX_DATA)))
        return NULL;
    switch (command) {
    case CMD_ECHO:
        if (bad(env, n < 1))
            return NULL;
        answer[0] = buf[0];
        break;
    case CMD_ADDRESS_GET:
        answer[0] = b.s.address[mcu];
        break;
    case CMD_ADDRESS_SET:
        if (bad(env, n < 1 || outside(buf[0], 1, 0x7F)))
            return NULL;
        b.s.address[mcu] = buf[0];
        break;
    case CMD_SERNO:
        for (int i = 0; i < 4; i++)
            answer[i] = SERIAL_NUMBER >> 8 * i & 0xFF;
        break;
    case CMD_DEVID:
        answer[0] = DEVICE_ID & 0xFF;
        answer[1] = DEVICE_ID >> 8;
        break;
    case CMD_DEVINFO:
        for (int i = 0; devinfo[i]; i++)
            answer[i] = devinfo[i];
        break;
    case CMD_RESET:
        b.s = b.stored;
        break;
    case CMD_CMDSTATUS:
        answer[0] = last;
        break;
    default:
        fail(env, OPERATION_NOT_SUPPORTED);
        return NULL;
    }
    b.status[mcu] = STATUS_DONE;
    return ints(env, answer, length);
}

NATIVE(jintArray, f912_1comm, jint command, jintArray data, jint length) { return comm(env, 0, command, data, length); }
NATIVE(jintArray, f353_1comm, jint command, jintArray data, jint length) { return comm(env, 1, command, data, length); }
NATIVE(jint, f912_1cmdstatus) { return closed(env) ? 0 : b.status[0]; }
NATIVE(jint, f353_1cmdstatus) { return closed(env) ? 0 : b.status[1]; }

NATIVE(void, f912_1store)
{
    if (!closed(env))
        b.stored = b.s;
}

NATIVE(void, f353_1store)
{
    if (!closed(env))
        b.stored = b.s;
}

/** Takes lock i, waiting up to timeout ms for another thread to free it, else throws TIMEOUT. */
static void lock(JNIEnv *env, int i, jint timeout)
{
    if (closed(env))
        return;
    for (jint waited = 0; __atomic_exchange_n(&b.lock[i], 1, __ATOMIC_ACQUIRE); waited++) {
        if (waited >= timeout) {
            fail(env, TIMEOUT);
            return;
        }
        usleep(1000);
    }
}

#define LOCK(name, i) \
    NATIVE(void, name##_1lock__) { lock(env, i, b.lock_timeout[i]); } \
    NATIVE(void, name##_1lock__I, jint timeout) { lock(env, i, timeout); } \
    NATIVE(void, name##_1unlock) { __atomic_store_n(&b.lock[i], 0, __ATOMIC_RELEASE); } \
    NATIVE(void, name##_1locking_1timeout, jint timeout) { b.lock_timeout[i] = timeout; } \
    NATIVE(void, name##_1fakelock) { __atomic_store_n(&b.lock[i], 1, __ATOMIC_RELEASE); }

LOCK(f912, 0)
LOCK(f353, 1)
LOCK(spi, 2)
LOCK(rpii2c, 3)
LOCK(espi, 4)
LOCK(i2c, 5)

/* ---- buses ---- */

NATIVE(jintArray, spi_1comm, jintArray data)
{
    int buf[MAX_DATA], n;
    if (closed(env) || (n = bytes(env, data, buf)) < 0)
        return NULL;
    return ints(env, buf, n);
}

NATIVE(void, spi_1clk, jint div)
{
    if (!closed(env) && !bad(env, outside(div, 2, 128)))
        b.s.spi_clk = div;
}

NATIVE(void, spi_1clkcfg, jint config)
{
    if (!closed(env) && !bad(env, outside(config, 0, 3)))
        b.s.spi_clkcfg = config;
}

NATIVE(void, spi_1mux, jint config)
{
    if (!closed(env) && !bad(env, outside(config, 0, 3)))
        b.s.spi_mux = config;
}

NATIVE(jintArray, espi, jint selsigs, jintArray data)
{
    int buf[MAX_DATA], n;
    if (closed(env) || bad(env, selsigs & ~0xC) || (n = bytes(env, data, buf)) < 0)
        return NULL;
    return ints(env, buf, n);
}

NATIVE(void, espi_1clk, jint div, jint endian)
{
    if (closed(env) || bad(env, outside(div, 4, 128) || outside(endian, 0, 1)))
        return;
    b.s.espi_clk[0] = div;
    b.s.espi_clk[1] = endian;
}

NATIVE(void, espi_1sel, jint selsigs)
{
    if (!closed(env) && !bad(env, selsigs & ~0xC))
        b.s.espi_sel = selsigs;
}

NATIVE(jint, espi_1sel_1read)
{
    return b.s.espi_sel;
}

NATIVE(jboolean, espi_1int_1read)
{
    return !closed(env);
}

/** One transfer with the I2C memory slave: data is [reg, d0, d1, ...], then length bytes are read. */
static jintArray i2c_transfer(JNIEnv *env, jint address, const int *data, int n, jint length)
{
    int answer[256];
    if (bad(env, outside(address, 0, 0x7F) || outside(length, 0, 256)))
        return NULL;
    b.s.last_address = address;
    if (address != I2C_MEMORY) {
        fail(env, COMM_NOACK);
        return NULL;
    }
    if (n)
        b.s.pointer = data[0];
    for (int i = 1; i < n; i++, b.s.pointer = (b.s.pointer + 1) & 0xFF)
        b.s.memory[b.s.pointer] = data[i];
    for (int i = 0; i < length; i++, b.s.pointer = (b.s.pointer + 1) & 0xFF)
        answer[i] = b.s.memory[b.s.pointer];
    return ints(env, answer, length);
}

static jintArray i2c_comm(JNIEnv *env, jint address, jintArray data, jint length)
{
    int buf[MAX_DATA], n;
    if (closed(env) || (n = bytes(env, data, buf)) < 0)
        return NULL;
    return i2c_transfer(env, address, buf, n, length);
}

/** Sends [command, data[1..]] to the slave data[0], else to the one last addressed. */
static jintArray i2c_prot(JNIEnv *env, jint command, jint length, jintArray data)
{
    int buf[MAX_DATA], n;
    if (closed(env) || (n = bytes(env, data, buf)) < 0 || bad(env, outside(command, 0, 255)))
        return NULL;
    int address = n ? buf[0] : b.s.last_address;
    buf[0] = command;
    return i2c_transfer(env, address, buf, n ? n : 1, length);
}

NATIVE(jintArray, rpii2c_1comm, jint address, jintArray data, jint length) { return i2c_comm(env, address, data, length); }
NATIVE(jintArray, i2c, jint address, jintArray data, jint length) { return i2c_comm(env, address, data, length); }
NATIVE(jintArray, i2c_1prot__II, jint command, jint length) { return i2c_prot(env, command, length, NULL); }
NATIVE(jintArray, i2c_1prot__II_3I, jint command, jint length, jintArray data) { return i2c_prot(env, command, length, data); }

NATIVE(void, rpii2c_1clk, jint div)
{
    if (!closed(env) && !bad(env, div <= 0))
        b.s.rpii2c_clk = div;
}

NATIVE(void, i2c_1clk, jint div)
{
    if (!closed(env) && !bad(env, outside(div, 4, 128)))
        b.s.i2c_clk = div;
}

NATIVE(void, i2c_1clkext, jint div)
{
    if (closed(env) || bad(env, outside(div, 0, 512)))
        return;
    b.s.clkext = div;
    if (div)
        b.s.edges = 0;
    b.done |= DONE_I2CCLKEXT;
}

NATIVE(jintArray, i2c_1clkext_1read)
{
    return closed(env) ? NULL : INTS(b.s.clkext, b.s.clkext > 0);
}

NATIVE(void, i2c_1clkextinj, jint edges, jint value)
{
    if (closed(env) || bad(env, edges < 0 || outside(value, 0, 1)))
        return;
    b.s.edges = b.s.clkext ? 0 : b.s.edges + edges;
    b.done |= DONE_I2CCLKEXT;
}

NATIVE(jintArray, i2c_1clkextinj_1read)
{
    return closed(env) ? NULL : INTS(b.s.edges);
}
