package valdenor;

/**
 * One-bit commands for advaboard.rtc_control. Distinct bits can be OR-ed into one call.
 */
public class ADVABOARD_RTC_CONTROL {
    public static final int STOP = 0x00000001;  ///< rtc control command : stop rtc
    public static final int START = 0x00000002;  ///< rtc control command : start rtc
    public static final int SET = 0x00000004;  ///< rtc control command : set rtc
    /**
     * CLRFLAGS clears the flags reported through ADVABOARD_RTC_STATUS, such as ALARM0_FLAG.
     */
    public static final int CLRFLAGS = 0x00000008;  ///< rtc control command : clear rtc flags
    public static final int ALARM0_OFF = 0x00000010;  ///< rtc control command : stop alarm0
    public static final int ALARM0_ON = 0x00000020;  ///< rtc control command : start alarm0
    public static final int ALARM1_OFF = 0x00000040;  ///< rtc control command : stop alarm1
    public static final int ALARM1_ON = 0x00000080;  ///< rtc control command : start alarm1
}
