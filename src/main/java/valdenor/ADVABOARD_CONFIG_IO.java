package valdenor;

/**
 * Line mode codes for the io0_config and io1_config mode parameter.
 */
public class ADVABOARD_CONFIG_IO {
    public static final int INPUT = 0x03;    ///< Configure line as input (IDC use)
    /**
     * OUTPUT and OUTPUT_OPENDRAIN have the same value 0x02, so the two cannot be told apart once
     * passed.
     */
    public static final int OUTPUT = 0x02;    ///< Configure line as output (IDC use)
    /**
     * OUTPUT_PUSHPULL is zero, so it cannot be detected by masking.
     */
    public static final int OUTPUT_PUSHPULL = 0x00;    ///< Configure line as push-pull
    public static final int OUTPUT_OPENDRAIN = 0x02;    ///< Configure line as open-drain (when used as output)
}
