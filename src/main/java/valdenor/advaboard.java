package valdenor;

/**
 * The advaboard Java Native Wrapper Class
 */
public class advaboard {
    /** @cond UNDOC */
    static {
        // The native library is loaded when the class is first used. If it cannot be found, that
        // first use fails with UnsatisfiedLinkError.
        System.loadLibrary("valdenor_advaboard-jni");
    }
    /** @endcond */

    //  GENERAL

    /**
     * Initialize board. No need to init once more. 
     */
    public synchronized static native void init() throws AM_ERROR_Exception;

    /**
     * Close all connections. No needed.
     */
    public synchronized static native void exit();

    // system

    /**
     * Setup log level file appended to message.
     * @param out_level log write stdout level
     * @param message log message 
     * @param err_level log write stderr level 
     */
    public synchronized static native void logging(int out_level, String message, int err_level) throws AM_ERROR_Exception;

    // F912

    /**
     * Send command to F912 microcontroller. Long commands (more 60 byte) commands are split to more i2c transactions automatically.
     * @param command command code
     * @param data data array or null when no data is send
     * @param length length of requested length, do not read incoming packet when 0 is passed here
     * @return status answer when length = 1, otherwise returns array as uint32_t of returned data size
     */
    public synchronized static native int[] f912_comm (int command, int[] data, int length) throws AM_ERROR_Exception;
    /**
     * Read command status.
     * @return status AM_CMD_NONE, AM_CMD_RUNNING, AM_CMD_PENDING, AM_CMD_ABORTED, AM_CMD_ERROR, AM_CMD_FALSE_ENDIAN, AM_CMD_DONE
     */
    public synchronized static native int f912_cmdstatus() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive communication lock. Do not use with commands 0xnn
     */
    public static native void f912_lock() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive communication lock. Do not use with commands 0xnn
     * @param timeout maximum time to wait for lock
     */
    public static native void f912_lock(int timeout) throws AM_ERROR_Exception;

    /** Release lock */
    public synchronized static native void f912_unlock();
    /** @cond UNDOC */
    /** Sets maximum time to wait for lock */
    public synchronized static native void f912_locking_timeout(int timeout);
    /** Fakes exclusive communication lock. Do not use with commands 0xnn */
    public synchronized static native void f912_fakelock();
    /** @endcond */

    // F353

    /**
     * Send command to F353 microcontroller. Long commands (more 60 byte) commands are split to more i2c transactions automatically.
     * @param command command code
     * @param data data array or null when no data is send
     * @param length length of requested length, do not read incoming packet when 0 is passed here
     * @return status answer when length = 1, otherwise returns array as uint32_t of returned data size
     */
    public synchronized static native int[] f353_comm (int command, int[] data, int length) throws AM_ERROR_Exception;
    /**
     * Read command status.
     * @return status AM_CMD_NONE, AM_CMD_RUNNING, AM_CMD_PENDING, AM_CMD_ABORTED, AM_CMD_ERROR, AM_CMD_FALSE_ENDIAN, AM_CMD_DONE
     */
    public synchronized static native int f353_cmdstatus() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive communication lock. Do not use with commands 0xnn
     */
    public static native void f353_lock() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive communication lock. Do not use with commands 0xnn
     * @param timeout maximum time to wait for lock
     */
    public static native void f353_lock(int timeout) throws AM_ERROR_Exception;

    /** Release lock */
    public synchronized static native void f353_unlock();
    /** @cond UNDOC */
    /** Sets maximum time to wait for lock */
    public synchronized static native void f353_locking_timeout(int timeout);
    /** Fakes exclusive communication lock. Do not use with commands 0xnn */
    public synchronized static native void f353_fakelock();
    /** @endcond */

    // CPLD direct access

    /**
     * Send registers to the CPLD microcontroller.
     * @param data array of registers to write on, [addr1, data1, addr2, data2, ...], or null when nothing to send
     * @return returns uint32_t array of registers read as [addr1, data1, addr2, data2, ...]
     */
    public synchronized static native int[] cpldreg (int[] data) throws AM_ERROR_Exception;

    // GPIO

    /**
     * Send data to the GPIO pins. It's expected bcMode=GPIO, otherwise this method will return error.
     * @param pin mask of GPIO pins to write
     * @param data data to write 
     */
    public synchronized static native void gpio_write(long pin, boolean data);
    /**
     * Read data of the GPIO pins. Also works when bcMode!=GPIO.
     * @param pin mask of GPIO pins to read 
     */
    public synchronized static native long gpio_read(long pin);

    // SPI

    /**
     * Sends array of data and returns received array
     * @param data data to send
     * @return received array
     */
    public synchronized static native int[] spi_comm (int[] data)  throws AM_ERROR_Exception;
    /**
     * Sets SPI clock speed
     * @param div divider of 32MHz clock (SPI clock: 250 kHz - 16 MHz)
     */
    public synchronized static native void spi_clk (int div)  throws AM_ERROR_Exception;
    /**
     * Sets SPI data alignment
     * @param config SPI config edhe shift/read edges for CPOL and CPHA, read advademo.h for constants
     */
    public synchronized static native void spi_clkcfg (int config)  throws AM_ERROR_Exception;
    /**
     * Sets connection to SPI mux. 2bit value is set to HW multiplexer connecting RPi SPI to some devices
     * @param config mux configuration, read advademo.h for constants
     */
    public synchronized static native void spi_mux (int config)  throws AM_ERROR_Exception;
    /**
     * Obtain exclusive SPI lock. Do not use with commands 0xnn
     */
    public static native void spi_lock() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive SPI lock. Do not use with commands 0xnn
     * @param timeout maximum time to wait for lock
     */
    public static native void spi_lock(int timeout) throws AM_ERROR_Exception;
    /** Release lock */
    public synchronized static native void spi_unlock();
    /**
     * Sets maximum time to wait for SPI lock
     */
    public synchronized static native void spi_locking_timeout(int timeout);
    /** Fakes exclusive SPI lock. Do not use with commands 0xnn */
    public synchronized static native void spi_fakelock();


    // RPII2C

    /**
     * Sends array of data and returns received array
     * @param address slave i2c address in 7bit format
     * @param data data to send as uint32 array
     * @param length expected incoming data length, do not read incoming packet when 0 is passed here
     * @return answer when length = 1, otherwise returns array as uint32_t of expected answer size
     */
    public synchronized static native int[] rpii2c_comm(int address, int[] data, int length)  throws AM_ERROR_Exception;
    /**
     * Sets I2C clock speed
     * @param div divider of 328MHz clock (I2C clock: 250 kHz - 16 MHz)
     */
    public synchronized static native void rpii2c_clk(int div)  throws AM_ERROR_Exception;
    /**
     * Obtain exclusive i2c lock. Do not use with commands 0xnn
     */
    public static native void rpii2c_lock() throws AM_ERROR_Exception;
    /**
     * Same as rpii2c_lock() but waits at most timeout for the lock, the same semantics as the
     * timeout overloads of the other locks.
     */
    public static native void rpii2c_lock(int timeout) throws AM_ERROR_Exception;
    /** Release lock */
    public synchronized static native void rpii2c_unlock();
    /**
     * Sets maximum time to wait for lock
     */
    public synchronized static native void rpii2c_locking_timeout(int timeout);
    /** Fakes exclusive i2c lock. Do not use with commands 0xnn */
    public synchronized static native void rpii2c_fakelock();

    // F912 related status and control commands with DONE support

    /**
     * Read F912 module information.
     * @return array of 6 strings 0..3 = module name, 4 = serial number, 5 = device ID number
     */
    public synchronized static native String[] info() throws AM_ERROR_Exception;

    /**
     * Read MCU and external temperature sensor temperature.
     * @return array of 2 floats 0 = internal temperature, 1 = external temperature sensor temperature
     */
    public synchronized static native float[] temperature_read() throws AM_ERROR_Exception;

    /**
     * Check if the module responded since last call or monitoring started. AM_DONE.
     * @param mask specifies which interfaces to read : AM_DONE_POWER, AM_DONE_PINS ...
     * @return true when DONE flag set
     */
    public synchronized static native boolean done(int mask) throws AM_ERROR_Exception;

    /**
     * Read voltage rails.
     * @return array of 4 values : 0 = +3V3, 1 = +5V, 2 = VIN, 3 = CPU core (MCU)
     */
    public synchronized static native float[] voltages_read() throws AM_ERROR_Exception;
    /**
     * Read voltage rail.
     * @param vrail specifies which rail to read : ADVABOARD_VRAIL_3V3 ...
     * @return voltage rail
     */
    public synchronized static native float[] voltages_read(int vrail) throws AM_ERROR_Exception;

    /**
     * For each rail: 0=Off, 1=On, POWER_IGNORE=Do not change state.
     * @param rail0 device +3V3
     * @param rail1 device +5V
     * @param rail2 device +Vin
     * @param rail3 external +3V3
     * @param rail4 external +5V
     * @param rail5 external +Vin
     */
    public synchronized static native void power (int rail0, int rail1, int rail2, int rail3, int rail4, int rail5) throws AM_ERROR_Exception;
    /**
     * Get power rail state.
     * @return array of 4 values 0 = +3V3, 1 = +5V, 2 = +Vin, 3 = +ext
     */
    public synchronized static native boolean[] power_read() throws AM_ERROR_Exception;
    /**
     * For each pin: 0=0V.
     * @param pin0 5V on RPi
     * @param pin1 5V on DB9
     * @param pin2 N/C
     *
     */
    public synchronized static native void pins (int pin0, int pin1, int pin2) throws AM_ERROR_Exception;
    /**
     * @return array of 3 bools: 0 = 5V on RPi, 1 = 5V on DB9, 2 = N/C
     *
     */
    public synchronized static native boolean[] pins_read() throws AM_ERROR_Exception;

    /**
     * @param dcout TFT_BL backlight dim value
     *
     */
    public synchronized static native void power_tftblpwm(int dcout) throws AM_ERROR_Exception;
    /**
     * @return TFT_BL backlight dim value
     *
     */
    public synchronized static native int power_tftblpwm_read() throws AM_ERROR_Exception;

    /**
     * Get RTC status flags
     * @return status flags such AM_RTC_STATUS_XTB_ERROR, ... | AM_RTC_STATUS_SZPP | ...
     *
     */
    public synchronized static native int rtc_status() throws AM_ERROR_Exception;
    /**
     * Send control to RTC
     * @param control AM_RTC_CONTROL_STOP, AM_RTC_CONTROL_START, ... | AM_RTC_CONTROL_SYNCGET | ...
     *
     */
    public synchronized static native void rtc_control(int control) throws AM_ERROR_Exception;
    /**
     * Get array in order wday, day, mon, year, sec, min, hour, csec
     * @return RTC time - Note that .data[1] hour need to be multiplied by 3600 and .data[4]*60 minute to make time as sec
     *
     */
    public synchronized static native long[] rtc_read() throws AM_ERROR_Exception;
    /**
     * Updates RTC control data
     * @param time time as array in order wday, day, mon, year, sec, min, hour, csec
     *
     */
    public synchronized static native void rtc_write(long time) throws AM_ERROR_Exception;
    /**
     * Set RTC to synchronization mode, write data and start (sync)
     * @param time time as array in order wday, day, mon, year, sec, min, hour, csec
     *
     */
    public synchronized static native void rtc_set(long time) throws AM_ERROR_Exception;
    /**
     * Sends request and read the MCU digital io configuration parameter
     * @param pin 0x00..0xFF - index / mask of requested pins
     * @param mode ADVABOARD_CONFIG_IO_OUTPUT_PUSHPULL, ADVABOARD_CONFIG_IO_INPUT, ...
     * @param pull 0x00 - no pull, 0x01 - pull up, 0x02 - pull down
     * @param value 0x00..0xFF
     *
     */
    public synchronized static native void io0_config(int pin, int mode, int pull, int value) throws AM_ERROR_Exception;
    /**
     * Sends request and read the CPLD digital io configuration parameter
     * @return .data[0] 0x00..0xFF current output value, .data[1] == 0x0F mask of input pin, .data[2] == 0x00 only CPLD - mask of pull up, .data[3] == 0xF0 only CPLD - mask of pull down, .data[4] == 0xFF only CPLD - goes to lower 8bit of output value
     *
     */
    public synchronized static native int[] io0_config_read() throws AM_ERROR_Exception;
    /**
     * Sends request and read the CPLD digital io configuration parameter
     * @param value: requested line index
     * @return for one line, read from CPLD return by information "COMMAND  MCU  CPLD foritem[.data]"
     *
     */
    public synchronized static native int[] io0_config_read(int value) throws AM_ERROR_Exception;
    /**
     * Sends request and read the CPLD digital io configuration parameter
     * @param pin 0x00..0xFF - index / mask of requested pins
     * @param mode ADVABOARD_CONFIG_IO_OUTPUT_PUSHPULL, ADVABOARD_CONFIG_IO_INPUT, ...
     * @param pull 0x00 - no pull, 0x01 - pull up, 0x02 - pull down
     * @param value 0x00..0xFF
     * @param output 0x00..0xFF - bit 0 till bit 5 = dc output, bit 6 = omr usb enable, bit 7 = dcv5 enable
     * @param mask_output 0x00..0xFF - bit 0 till bit 5 = dc output mask bit, bit 6 = omr usb enable mask bit, bit 7 = dcv5 enable mask bit
     * @param pwm0 0x00..0xFF pwm0 output value
     * @param pwm1 0x00..0xFF pwm1 output value
     *
     */
    public synchronized static native void io1_config(int pin, int mode, int pull, int value, int output, int mask_output, int pwm0, int pwm1) throws AM_ERROR_Exception;
    /**
     * Sends request and read the CPLD digital io configuration parameter
     * @return .data[0] current output value, .data[1] input values, .data[2] direction register, .data[3] output value >> 8 bit (output value cares mask and are all lower 8bit in output mask), .data[4] mask for output register
     *
     */
    public synchronized static native int[] io1_config_read() throws AM_ERROR_Exception;
    /**
     * Sends request and read the CPLD digital io configuration parameter
     * @param value: requested line index
     * @return for one line, read from CPLD return by information "COMMAND  MCU  CPLD foritem[.data]"
     *
     */
    public synchronized static native int[] io1_config_read(int value) throws AM_ERROR_Exception;

    /**
     * Sends request and read the MCU digital io limited status
     * @param flags information about inputs: bit 0 = io_inc(), bit 1 = status_updated, bit 2 = spin_lock, bit 3 = rtc_in_sync
    * @return array of ints : 0 = CPLD register value, 1 = io_status(), 2 = input pins update count
     *
     */
    public synchronized static native int[] io_status(int flags) throws AM_ERROR_Exception;
    /**
     * Enables or disables CPLD updating io inputs from the pins
     * @param control control mask, see cpld IO_CONTROL cmd codes: IO_CONTROL_CPLDINUPDATE_DISABLE, IO_CONTROL_CPLDINUPDATE_ENABLE
     *
     */
    public synchronized static native void io_control(int control) throws AM_ERROR_Exception;
    /**
     * Write data to output address
     * @param address requested address
     * @param data data to store
     *
     */
    public synchronized static native void io_write(int address, int data) throws AM_ERROR_Exception;
    /**
     * @return values for all digital inputs pin
     *
     */
    public synchronized static native int io_read1() throws AM_ERROR_Exception;
    /**
     * @return values for all digital outputs pin
     *
     */
    public synchronized static native int[] io_read2() throws AM_ERROR_Exception;
    /**
     * Set requested line output value
     * @param value requested line index 0..7 = dcout, 14 = omrdcv5, 15 = onoffdcv5
     *
     */
    public synchronized static native void io_set(int value) throws AM_ERROR_Exception;
    /**
     * Clear requested line output value
     * @param value requested line index 0..7 = dcout, 14 = omrdcv5, 15 = onoffdcv5
     *
     */
    public synchronized static native void io_clr(int value) throws AM_ERROR_Exception;
    /**
     * Get requested line value
     * @param value requested line index 0..7 = dcout, 14 = omrdcv5, 15 = onoffdcv5
     * @return line value
     *
     */
    public synchronized static native boolean io_get(int value) throws AM_ERROR_Exception;
    /**
     * Sends request and read the MCU analog io limited status
     * @param command - CPLD analog_inc status flags: bit 0 = file descriptors, bit 1 = conversion time started, bit 2 = in-update flag in CPLD, bit 3 = all analog ins updated at least once, bit 4 = analog (outs) misc status flags
    * @return array of unsigned 32bit registers: 0 = CPLD analog control register read back, 1 = analog (outs) misc status flags
     *
     */
    public synchronized static native int[] analog_status(int command) throws AM_ERROR_Exception;
    /**
     * Sends control mask to CPLD analog io
     * @param control control mask, see cpld analog io register adressess
     *
     */
    public synchronized static native void analog_control(long control) throws AM_ERROR_Exception;
    /**
     * Reads all analog inputs
     * @return array of unsigned 32bit registers, INPUT0..INPUT4
     *
     */
    public synchronized static native int[] analogins_read() throws AM_ERROR_Exception;
    /**
     * Reads one analog input
     * @param address requested address ANALOG_CHANNEL_REG_INADDR0, ... , ANALOG_CHANNEL_REG_INADDR4
     * @return requested analog input value
     *
     */
    public synchronized static native int[] analogins_read(int address) throws AM_ERROR_Exception;
    /**
     * Read one analog input value
     * @param channel analog input address ANALOG_CHANNEL_REG_INADDR0, ... , ANALOG_CHANNEL_REG_INADDR4
     * @return returned analog input value
     *
     */
    public synchronized static native int analogin_read(int channel) throws AM_ERROR_Exception;
    /**
     * Write selected values to analog outputs of CPLD
     * @param addr0 value to analog output 0
     * @param addr1 value to analog output 1
     * @param addr2 value to analog output min
     * @param addr3 value to analog output max
     *
     */
    public synchronized static native void analogouts_write(int addr0, int addr1, int addr2, int addr3) throws AM_ERROR_Exception;
    /**
     * Read analog outputs from CPLD
     * @return data[0] - output 0 value, data[1] - output 1 value
     *
     */
    public synchronized static native int[] analogouts_read() throws AM_ERROR_Exception;
    /**
     * Read analog output value from CPLD according to desired address
     * @param address 0x00 - ANALOG_CHANNEL_REG_OUTADDR0, 0x04 - ANALOG_CHANNEL_REG_OUTADDR1
     * @return data[0] - requested ouput value
     *
     */
    public synchronized static native int[] analogouts_read(int address) throws AM_ERROR_Exception;
    /**
     * Write analog value to desired analog output
     * @param address 0x00 - ANALOG_CHANNEL_REG_OUTADDR0, 0x04 - ANALOG_CHANNEL_REG_OUTADDR1
     * @param outvalue output value
     * @param pwmpin pwm pin to write
     *
     */
    public synchronized static native void analogout_write(int address, int outvalue, int pwmpin) throws AM_ERROR_Exception;
    /**
     * Read analog value from CPLD output registers according to pwm number
     * @param channel 0 - ANALOG_CHANNEL_REG_OUTADDR0, 1 - ANALOG_CHANNEL_REG_OUTADDR1
     * @return the value of requested output
     *
     */
    public synchronized static native int analogout_read(int channel) throws AM_ERROR_Exception;
    /**
     * CPLD pwm clock configuration
     * @param pwm pwm number 0 or 1
     * @param value value to clock
     *
     */
    public synchronized static native void pwm_clk(int pwm, int value) throws AM_ERROR_Exception;
    /**
     * Reading PWM modules
     * @return returns values of all PWMs
     *
     */
    public synchronized static native int[] pwm_clk_read() throws AM_ERROR_Exception;
    /**
     * Reading PWM modules
     * @param pwm requested pwm 0 - PWM0, 1 - PWM1
     * @return pwm clock from CPLD according to selected pwm
     *
     */
    public synchronized static native int[] pwm_clk_read(int pwm) throws AM_ERROR_Exception;
    /**
     * Writing PWM modules
     * @param dcout 0..255 - PWM0 values
     * @param freq 0..255 - PWM1 frequency values
     *
     */
    public synchronized static native void pwm_write(int dcout, int freq) throws AM_ERROR_Exception;
    /**
     * Reading PWM modules
     * @param pwm requested pwm 0 - PWM0, 1 - PWM1
     * @return returns read values of all PWMs according to requested index
     *
     */
    public synchronized static native int pwm_read(int pwm) throws AM_ERROR_Exception;
    /**
     * Reading PWM modules
     * @return returns values of all PWMs
     *
     */
    public synchronized static native int[] pwms_read() throws AM_ERROR_Exception;
    /**
     * Reading PWM modules
     * @param pwm requested pwm 0 - PWM0, 1 - PWM1
     * @return returns read values of all PWMs according to requested index
     *
     */
    public synchronized static native int[] pwms_read(int pwm) throws AM_ERROR_Exception;
    /**
     * Read power event handler flag
     * @return returns value of power event handler
     *
     */
    public synchronized static native int eventpwr_flags() throws AM_ERROR_Exception;
    /**
     * Clear power event handler flag
     * @param flag data to store
     *
     */
    public synchronized static native void eventpwr_clear(int flag) throws AM_ERROR_Exception;
    /**
     * Force to call the desired event
     * @param event data to store
     *
     */
    public synchronized static native void eventpwr_trigger(int event) throws AM_ERROR_Exception;
    /**
     * Write pwm event handler control 1 - description of MCU delay and duration from address 0x43 to 0x46
     * @param event event address:
     * @param triggerdelay_msec trigger delay in ms 0 - 62000
     * @param triggerduration_msec trigger duration in ms 0 - 62000
     *
     */
    public synchronized static native void eventpwr_output_write(int event, int triggerdelay_msec, int triggerduration_msec) throws AM_ERROR_Exception;
    /**
     * Read pwm event handler control 1 - description of MCU delay and duration from address 0x43 to 0x46
     * @param event requested event address ADVABOARD_EVENT_POWER0, ..
     * @return res[0]: triggerdelay_msec trigger delay in ms 0 - 62000,    
        res[1]: triggerduration_msec trigger duration in ms 0 - 62000
        res[2]: triggercount,  trigger count 0-63
     *
     */
    public synchronized static native int[] eventpwr_output_read(int event) throws AM_ERROR_Exception;
    /**
     * Write pwm event handler control 2 - description of pwm interactions from address 0x47 to 0x55
     * @param event requested event address ADVABOARD_EVENT_POWER0, ..
     * @param analogoutaddr pwm clocker register address
     * @param analogoutenddata value to pwm clock write
     * @param analogoutdelay delay between pwm clock change
     *
     */
    public synchronized static native void eventpwr_analogcontrol_write(int event, int analogoutaddr, int analogoutenddata, int analogoutdelay) throws AM_ERROR_Exception;
    /**
     * Read pwm event handler control 2 - description of pwm interactions from address 0x47 to 0x55
     * @param event requested event address ADVABOARD_EVENT_POWER0, ..
     * @return res[0]: analogoutaddr pwm clocker register address
        res[1]: analogoutenddata value to pwm clock write
        res[2]: analogoutdelay delay between pwm clock change
     * 
     */
    public synchronized static native int [] eventpwr_analogcontrol_read(int event) throws AM_ERROR_Exception;
    /**
     * Write MCU power handler control 3 - description of power shifts, delay and duration from address 0x60 to 0x6E
     * @param event event address
     * @param shift3V3V0 delay in ms between change of device +3V3        0 - 62000
     * @param shift3V3V1 delay in ms between change of device external     0 - 62000
     * @param shift5V0V2 delay in ms between change of device +5V          0 - 62000
     * @param shift5V0V3 delay in ms between change of external +5V        0 - 62000
     * @param shiftVinV4 delay in ms between change of device +Vin         0 - 62000
     * @param shiftVinV5 delay in ms between change of external +Vin       0 - 62000
     *
     */
    public synchronized static native void eventpwr_power_write(int event, int shift3V3V0, int shift3V3V1, int shift5V0V2, int shift5V0V3, int shiftVinV4, int shiftVinV5) throws AM_ERROR_Exception;
    /**
     * Read MCU power handler control 3 - description of power shifts, delay and duration from address 0x60 to 0x6E
     * @param event requested event address ADVABOARD_EVENT_POWER0, ..
     * @return res[0]: shift3V3V0 delay in ms between change of device +3V3, 0 - 62000
        res[1]: shift3V3V1 delay in ms between change of device external, 0 - 62000
        res[2]: shift5V0V2 delay in ms between change of device +5V, 0 - 62000
        res[3]: shift5V0V3 delay in ms between change of external +5V, 0 - 62000
        res[4]: shiftVinV4 delay in ms between change of device +Vin, 0 - 62000
        res[5]: shiftVinV5 delay in ms between change of external +Vin, 0 - 62000
     *
     */
    public synchronized static native int[] eventpwr_power_read(int event) throws AM_ERROR_Exception;
    /**
     * Write to power event handler for PWMs
     * @param int_source information about interrup source on I2C bus: 0 - no interrup, 1 - F912, 2 - F353, 3 - powerevent FXXX function
     *
     */
    public synchronized static native void eventpwr_i2cint_write(int int_source) throws AM_ERROR_Exception;
    /**
     * Read power event handler for PWMs
    * @return int_source information about interrup source on I2C bus: 0 - no interrup, 1 - F912, 2 - F353, 3 - powerevent FXXX function
     *
     */
    public synchronized static native int eventpwr_i2cint_read() throws AM_ERROR_Exception;
    /**
    * Writes selected RTC alarm.
    * @param index RTC alarm index
    * @param flags alarm flags
    * @param time alarm time
    * @param mask mask of alarm values
    *
    */
    public synchronized static native void rtc_alarm_write(int index, int flags, long time, long mask) throws AM_ERROR_Exception;
    /**
    * Sets selected RTC alarm.
    * @param index RTC alarm index
    * @param flags alarm flags
    * @param time alarm time
    * @param mask mask of alarm values
    *
    */
    public synchronized static native void rtc_alarm_set(int index, int flags, long time, long mask) throws AM_ERROR_Exception;
    /**
    * Read RTC alarm.
    * @param index RTC alarm index
    * @return 9 unsigned long values 8x alarm: weekday, month, day, hour, minute, second, centisecond, mask of all values + 1x flags, AM_RTC_RUN, AM_RTC_ERROR, 
    *
    */
    public synchronized static native long[] rtc_alarm_read(int index) throws AM_ERROR_Exception;
    /**
     * Read eventio event handler flag
     * @return returns value of eventio event handler
     *
     */
    public synchronized static native int eventio_flags() throws AM_ERROR_Exception;
    /**
     * Clear eventio event handler flag
     * @param flag data to store
     *
     */
    public synchronized static native void eventio_clear(int flag) throws AM_ERROR_Exception;
    /**
     * Force to call the desired event
     * @param event data to store
     *
     */
    public synchronized static native void eventio_trigger(int event) throws AM_ERROR_Exception;
    /**
     * Write to io event handler: trigger delay, length, and used trigger count
     * @param event requested event address ADVABOARD_EVENT_IO0, ..
     * @param delay_msec trigger delay in m, 0 - 62000
     * @param length_msec trigger lenght in m, 0 - 62000
     * @param triggercount trigger count 0-63
     * @param ana_pwm value to pwm write
     * @param flags
     * @param outputs outputs affected by the event
     *
     */
    public synchronized static native void eventio_output_write(int event, int delay_msec, int length_msec, int triggercount, int ana_pwm, int flags, int outputs) throws AM_ERROR_Exception;
    /**
     * Read io event handler: trigger delay, length, and used trigger count
     * @param event requested event address ADVABOARD_EVENT_IO0, ..
     * @return res[0]: delay_msec trigger delay m, 0 - 62000
        res[1]: length_msec trigger lenght in m, 0 - 62000
        res[2]: triggercount trigger count 0-63
        res[3]: ana_pwm value to pwm write
        res[4]: flags
     *
     */
    public synchronized static native int[] eventio_output_read(int event) throws AM_ERROR_Exception;
    /**
     * Write to io event handler control data
     * @param event requested event address ADVABOARD_EVENT_IO0, ..
     * @param group_mask mask of CPLD IN requested to be monitored
     *
     */
    public synchronized static native void eventio_control_write(int event, int group_mask) throws AM_ERROR_Exception;
    /**
     * read io event handler control data
     * @param event requested event address ADVABOARD_EVENT_IO0, ..
     * @return group_mask mask of CPLD IN requested to be monitored
     *
     */
    public synchronized static native int eventio_control_read(int event) throws AM_ERROR_Exception;
    /**
     * Write to io event handler trigger data
     * @param event requested event address ADVABOARD_EVENT_IO0, ..
     * @param trigger_mask mask of requested CPLD IN bit as AND input, trigger only after all inputs as triggered
     * @param trigger_value "1" = rising edge, "0" = falling edge, "2" = dual edge
     * @param hysteresis for monitored output data 0x00 – 0xFF
     * @param scaler 0x00 – 0xFF
     * @param sampling_interval sampling interval
     *
     */
    public synchronized static native void eventio_trigger_write(int event, int trigger_mask, int trigger_value, int hysteresis, int scaler, int sampling_interval) throws AM_ERROR_Exception;
    /**
     * Read io event handler trigger data
     * @param event requested event address ADVABOARD_EVENT_IO0, ..
     * @return res[0]: trigger_mask mask of requested CPLD IN bit as AND input, trigger only after all inputs as triggered
        res[1]: trigger_value "1" = rising edge, "0" = falling edge, "2" = dual edge
        res[2]: hysteresis for monitored output data 0x00 – 0xFF
        res[3]: scaler 0x00 – 0xFF
        res[4]: sampling_interval sampling interval
     *
     */
    public synchronized static native int[] eventio_trigger_read(int event) throws AM_ERROR_Exception;
    /**
     * Execute storing of all f912 non-volatile settings. Takes some time. This command is automatically used also for EEPROM service. AM_CMD_F912_STORE
     *
     */
    public synchronized static native void f912_store() throws AM_ERROR_Exception;
    /**
     * Execute storing of all f353 non-volatile settings. Takes some time. AM_CMD_F353_STORE
     *
     */
    public synchronized static native void f353_store() throws AM_ERROR_Exception;
    /**
     * Sends array of data to the SPI and returns received array
     * @param selsigs SPI select signals mask
     * @param data data to send
     * @return received array
     */
    public synchronized static native int[] espi(int selsigs, int[] data) throws AM_ERROR_Exception;
    /**
     * Sets ESPI clock speed
     * @param div divider of 32MHz clock (I2C clock: 250 kHz - 8 MHz)
     * @param endian 1 = MSB first (default), 0 = LSB first
     */
    public synchronized static native void espi_clk(int div, int endian) throws AM_ERROR_Exception;
    /**
     * Sets external SPI CSs, multiple slaves can be selected. Set bit combination to value
     * @param selsigs SPI select signals mask, bit2 = CS2, bit3 = CS3
     */
    public synchronized static native void espi_sel(int selsigs) throws AM_ERROR_Exception;
    /**
     * Reads external SPI CS
     * @return SPI select signals mask
     */
    public synchronized static native int espi_sel_read();
    /**
     * Read ESPI interrupt
     * @return returns state of nESPI_INT line
     */
    public synchronized static native boolean espi_int_read() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive SPI lock. Do not use with commands 0xnn
     */
    public static native void espi_lock() throws AM_ERROR_Exception;
    /**
     * Obtain exclusive SPI lock. Do not use with commands 0xnn
     * @param timeout maximum time to wait for lock
     */
    public static native void espi_lock(int timeout) throws AM_ERROR_Exception;

    /**
     * Releases the lock taken by espi_lock and should pair with every successful espi_lock call.
     */
    public synchronized static native void espi_unlock();

    /**
     * Sets the default maximum time that espi_lock waits.
     */
    public synchronized static native void espi_locking_timeout(int timeout);
    /** Fakes exclusive SPI lock. Do not use with commands 0xnn */
    public synchronized static native void espi_fakelock();

    // I2C

    /**
     * Sends array of data and returns received array
     * @param address slave i2c address in 7bit format or special value according to i2c_prot
     * @param data data to send as array
     * @param length expected incoming data length, do not read incoming packet when 0 is passed here
     * @return answer when length = 1, otherwise returns array of expected answer size, i2c slave in bootloader mode will return bootloader error code
     */
    public synchronized static native int[] i2c(int address, int[] data, int length)  throws AM_ERROR_Exception;
    /**
     * Send special protocol command to given slave address. Read result.
     * @param command ADVABOARD_I2C_BOOTLOADERSTART = enter bootloader mode, ADVABOARD_I2C_BOOTLOADERRESET = reset module, ...
     */
    public synchronized static native int[] i2c_prot (int command, int length)  throws AM_ERROR_Exception;
    /**
     * Send special protocol command to given slave address with additional data. Read result.
     * @param command ADVABOARD_I2C_BOOTLOADERSTART = enter bootloader mode, ADVABOARD_I2C_BOOTLOADERRESET = reset module, ...
     * @param data slave i2c address at [0] or special value according to i2c_prot[0], additional data left blank
     */
    public synchronized static native int[] i2c_prot (int command, int length, int[] data)  throws AM_ERROR_Exception;
    /**
     * Sets I2C clock speed
     * @param div divider of 32MHz clock (I2C clock: 250 kHz - 8 MHz)
     */
    public synchronized static native void i2c_clk(int div)  throws AM_ERROR_Exception;
    /**
     * True when iF912 interrupt is pending
     */
    public synchronized static native boolean i2c_int_read();
    /**
     * Clear pending irq flag signalled and generated by F912
     */
    public synchronized static native void i2c_f912int_clear()  throws AM_ERROR_Exception;

    /**
     * I2C bus lock in the same scheme as the other interfaces: lock, optional timeout overload,
     * unlock. Every method but the lock methods is a synchronized static, so those calls into this
     * class run one at a time, across every interface; a thread waiting for a lock holds no monitor
     * that the holder's unlock needs.
     */
    public static native void i2c_lock() throws AM_ERROR_Exception;
    public static native void i2c_lock(int timeout) throws AM_ERROR_Exception;
    /**
     * Call this once for each successful i2c_lock so the lock is not left held.
     */
    public synchronized static native void i2c_unlock();

    /**
     * Sets the default maximum wait for i2c_lock without an argument.
     */
    public synchronized static native void i2c_locking_timeout(int timeout);
    /** Fakes exclusive i2c lock. Do not use with commands 0xnn */
    public synchronized static native void i2c_fakelock();
    /**
     * Set external clock frequency
     * @param div 2 divider of 32MHz clock (I2C clock: 16 MHz - 62.5 kHz)
     */
    public synchronized static native void i2c_clkext(int div)  throws AM_ERROR_Exception;
    /**
     * Get external clock frequency and state
     */
    public synchronized static native int[] i2c_clkext_read()  throws AM_ERROR_Exception;
    /**
     * Inject edges to external I2C bus
     * @param edges number of edges to be injected
     * @param value value of added bit : 0 = SDA line, 1 = SCL line
     */
    public synchronized static native void i2c_clkextinj(int edges, int value) throws AM_ERROR_Exception;
    /**
     * Read remaining edges for injection
     * @return number of edges awaiting to be injected to the bus
     */
    public synchronized static native int[] i2c_clkextinj_read() throws AM_ERROR_Exception;

    // RS485

    /**
     * RS485 communication configuration
     * @param baudrate 1-115200 bit/s, 2-57600, 3-38400, 4-19200, 5-9600, 6-4800, 7-2400
     * @param size 1-8 bit/s, 2-9
     * @param parity 1-none, 2-odd, 3-even
     */
    public synchronized static native void rs485_cfg (int baudrate, int size, int parity) throws AM_ERROR_Exception;
    /**
    * RS485 communication configuration information 
    * @return array of 3 values: 0-baudrate, 1-size, 2-parity, see rs485_cfg 
    */
    public synchronized static native int[] rs485_cfg_read () throws AM_ERROR_Exception;
    /**
        * Set RS485 LED mode
        * @param mode must be in interval set in the ledmode_t
    */
    public synchronized static native void led (int mode) throws AM_ERROR_Exception;
}
