package valdenor;

/**
 * Commands for advaboard.io_control. Each setting has its own disable bit and enable bit, event n
 * at bits 8+2n and 9+2n.
 */
public class ADVABOARD_IO_CONTROL {
    /**
     * Input updating is disabled while port directions are configured, then enabled again
     * afterwards.
     */
    public static final int CPLDINUPDATE_DISABLE = 0x00000001;  ///< Disable updating of CPLD inputs (useful to set up port directions)
    public static final int CPLDINUPDATE_ENABLE = 0x00000002;  ///< Enable updating of CPLD inputs (return to normal mode)
    public static final int EVENT0_DISABLE = 0x00000100;  ///< Disable Event 0
    public static final int EVENT0_ENABLE = 0x00000200;  ///< Enable Event 0
    public static final int EVENT1_DISABLE = 0x00000400;  ///< Disable Event 1
    public static final int EVENT1_ENABLE = 0x00000800;  ///< Enable Event 1
    public static final int EVENT2_DISABLE = 0x00001000;  ///< Disable Event 2
    public static final int EVENT2_ENABLE = 0x00002000;  ///< Enable Event 2
    public static final int EVENT3_DISABLE = 0x00004000;  ///< Disable Event 3
    public static final int EVENT3_ENABLE = 0x00008000;  ///< Enable Event 3
}
