package valdenor;

/**
 * Bit masks for the value from advaboard.rtc_status. The alarm bits share positions with the
 * ALARMn_OFF/ON commands in ADVABOARD_RTC_CONTROL.
 */
public class ADVABOARD_RTC_STATUS {
    /**
     * Bit 0 and bit 2 have no mask here.
     */
    public static final int RUN = 0x00000002;  ///< rtc status flag mask: rtc running - read-only
    public static final int ERROR = 0x00000008;  ///< rtc status flag mask: internal rtc interrupt
    public static final int ALARM0_EN = 0x00000010;  ///< rtc status flag mask: alarm 0 interrupt enabled
    public static final int ALARM0_FLAG = 0x00000020;  ///< rtc status flag mask: alarm 0 value reached
    public static final int ALARM1_EN = 0x00000040;  ///< rtc status flag mask: alarm 1 interrupt enabled
    public static final int ALARM1_FLAG = 0x00000080;  ///< rtc status flag mask: alarm 1 value reached
}
