/*
 * Stand-in for the native library advamation-jni, which can't be had here: error2str words each
 * AM_ERROR_CODE value from its name, crc_smbus computes CRC-8/SMBus (polynomial 0x07).
 */
#include <jni.h>
#include "valdenor_advamation.h"

static const struct { int code; const char *text; } errors[] = {
    { 0, "Success" },
    { -22, "Invalid argument" },
    { -5, "I/O error" },
    { -13, "Permissions error" },
    { -100, "Memory error" },
    { -200, "Not initialized" },
    { -257, "Timeout" },
    { -258, "Aborted" },
    { -273, "Operation not supported" },
    { -274, "Operation not permitted" },
    { -288, "Not implemented" },
    { -512, "Temporary error" },
    { -513, "Busy" },
    { -528, "Buffer error" },
    { -529, "Buffer empty" },
    { -530, "Buffer full" },
    { -768, "Data error" },
    { -769, "Too much data" },
    { -770, "Not enough data" },
    { -771, "Data out of range" },
    { -772, "Invalid data" },
    { -1024, "File error" },
    { -1040, "File open error" },
    { -1056, "File read error" },
    { -1072, "File write error" },
    { -1280, "Device error" },
    { -1281, "No device" },
    { -1282, "Invalid device" },
    { -1283, "Device not supported" },
    { -1284, "Device not initialized" },
    { -1285, "Device not ready" },
    { -1286, "Device unexpected" },
    { -1287, "Device timeout" },
    { -1288, "Device locked" },
    { -1536, "Communication failed" },
    { -1537, "Communication refused" },
    { -1538, "Communication aborted" },
    { -1539, "Communication timeout" },
    { -1540, "Communication not acknowledged" },
    { -1541, "Communication CRC error" },
    { -1542, "Communication too large" },
    { -1543, "Communication too short" },
    { -1544, "Communication invalid" },
    { -1545, "Communication send error" },
    { -4096, "Config file error" },
    { -4097, "Config file read error" },
    { -4098, "Config file write error" },
    { -4099, "Config file has no group" },
    { -4100, "Config file unknown entry" },
};

JNIEXPORT jstring JNICALL Java_valdenor_advamation_error2str(JNIEnv *env, jclass cls, jint errornum)
{
    for (unsigned i = 0; i < sizeof errors / sizeof errors[0]; i++)
        if (errors[i].code == errornum)
            return (*env)->NewStringUTF(env, errors[i].text);
    return (*env)->NewStringUTF(env, "Unknown error");
}

JNIEXPORT jint JNICALL Java_valdenor_advamation_crc_1smbus(JNIEnv *env, jclass cls, jint crc8, jint data)
{
    int crc = (crc8 ^ data) & 0xFF;
    for (int bit = 0; bit < 8; bit++)
        crc = (crc & 0x80 ? (crc << 1) ^ 0x07 : crc << 1) & 0xFF;
    return crc;
}
