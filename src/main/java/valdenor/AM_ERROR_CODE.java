/*
 * Defines the integer status codes of this package: zero means success and every other code is
 * negative. Codes sit in numeric blocks where a round base value names the group and the values
 * just below it name its members; advamation.error2str turns any of these numbers into a message
 * string.
 */
package valdenor;

public class AM_ERROR_CODE {
    /**
     * Zero is the only non-negative code here, so a less-than-zero test separates every failure
     * from success.
     */
    public static final int SUCCESS = 0;

    public static final int INVALID_ARGUMENT = (-22);
    public static final int IO = (-5);
    public static final int PERMISSIONS = (-13);
    public static final int MEMORY = (-100);
    public static final int NOT_INITIALIZED = (-200);
    public static final int TIMEOUT = (-257);
    public static final int ABORTED = (-258);
    public static final int OPERATION_NOT_SUPPORTED = (-273);
    public static final int OPERATION_NOT_PERMITTED = (-274);
    public static final int NOT_IMPLEMENTED = (-288);

    /**
     * The temporary block starts at -512; BUSY is that base minus one.
     */
    public static final int TEMPORARY = (-512);
    public static final int BUSY = (-513);

    /**
     * The buffer block uses base -528, with EMPTY at -529 and FULL at -530.
     */
    public static final int BUFFER = (-528);
    public static final int BUFFER_EMPTY = (-529);
    public static final int BUFFER_FULL = (-530);

    public static final int DATA = (-768);
    public static final int DATA_TOOMUCH = (-769);
    public static final int DATA_NOTENOUGH = (-770);
    public static final int DATA_INVALIDRANGE = (-771);
    public static final int DATA_INVALID = (-772);

    /**
     * File codes step by 16, not 1: -1024, -1040, -1056, -1072.
     */
    public static final int FILE = (-1024);
    public static final int FILE_OPEN = (-1040);
    public static final int FILE_READ = (-1056);
    public static final int FILE_WRITE = (-1072);

    public static final int DEVICE = (-1280);
    public static final int NO_DEVICE = (-1281);
    public static final int INVALID_DEVICE = (-1282);
    public static final int DEVICE_NOT_SUPPORTED = (-1283);
    public static final int DEVICE_NOT_INITIALIZED = (-1284);
    public static final int DEVICE_NOT_READY = (-1285);
    public static final int DEVICE_UNEXPECTED = (-1286);
    public static final int DEVICE_TIMEOUT = (-1287);
    public static final int DEVICE_LOCKED = (-1288);

    /**
     * This block has no separate base: COMM_FAILED at -1536 is its first member, and the codes run
     * down to -1545.
     */
    public static final int COMM_FAILED = (-1536);
    public static final int COMM_REFUSED = (-1537);
    public static final int COMM_ABORTED = (-1538);
    public static final int COMM_TIMEOUT = (-1539);
    public static final int COMM_NOACK = (-1540);
    public static final int COMM_CRC = (-1541);
    public static final int COMM_TOOLARGE = (-1542);
    public static final int COMM_TOOSHORT = (-1543);
    public static final int COMM_INVALID = (-1544);
    public static final int COMM_SEND = (-1545);

    /**
     * The config-file block has base -4096, with members -4097 through -4100.
     */
    public static final int CONFIGFILE = (-4096);
    public static final int CONFIGFILE_READ = (-4097);
    public static final int CONFIGFILE_WRITE = (-4098);
    public static final int CONFIGFILE_NO_GROUP = (-4099);
    public static final int CONFIGFILE_UNKNOWN_ENTRY = (-4100);
}
