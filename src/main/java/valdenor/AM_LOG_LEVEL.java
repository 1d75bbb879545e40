package valdenor;

/** @brief log levels */
public class AM_LOG_LEVEL {
    /** Error log level.<br> Errors reported up to this level */
    public static final int ERROR = 0x0004;
    /** Critical log level.<br> Critical behavior reported up to this level */
    public static final int CRITICAL = 0x0008;
    /** Warning log level.<br> Possible future problems reported up to this level */
    public static final int WARNING = 0x0010;
    /** Message log level.<br> Some extra messages reported up to this level */
    public static final int MESSAGE = 0x0020;
    /** Info log level.<br> Internal data reported up to this level */
    public static final int INFO = 0x0040;
    /** Debug log level.<br> Log anything */
    public static final int DEBUG = 0x0080;
}
