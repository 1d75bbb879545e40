package valdenor;

/**
 * Flag masks for advaboard.done, which returns true when the selected DONE flag is set.
 */
public class ADVABOARD_DONE {
    public static final int POWER = 0x30;  ///< Set/read power flag
    /**
     * Several masks share one value: PINS and IO_DIGITAL are 0x1000, IO_ANALOG and IO_PWM are
     * 0x2000, EVENTIO and LED are 0x800. A set bit therefore cannot tell which of the paired names
     * it came from.
     */
    public static final int PINS = 0x1000;  ///< Set/read pins flag
    public static final int RTC = 0x20;  ///< Set/read RTC  flag
    public static final int IO_DIGITAL = 0x1000;  ///< Set/read pins flag
    public static final int IO_ANALOG = 0x2000;  ///< Set/read pins flag
    public static final int IO_PWM = 0x2000;  ///< Set/read pins flag
    public static final int EVENTPWR = 0x8;  ///< Set/read power flag
    public static final int EVENTIO = 0x800;  ///< Set/read pins flag
    /**
     * I2CCLKEXT (0x101) and RS485CFG (0x1100) have more than one bit set, so they overlap other
     * masks in this class. For example, RS485CFG contains the PINS bit.
     */
    public static final int I2CCLKEXT = 0x101;  ///< Set/read I2C external clock flag
    public static final int RS485CFG = 0x1100;  ///< Set/read RS485 communication configuration flag
    public static final int LED = 0x800;  ///< Set/read LED flag
}
