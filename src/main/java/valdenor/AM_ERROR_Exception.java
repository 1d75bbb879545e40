package valdenor;

/**
 * Thrown by the native calls: keeps the AM_ERROR_CODE value, its message is advamation.error2str(code).
 */
public class AM_ERROR_Exception extends Exception {
    public final int code;  ///< AM_ERROR_CODE value of the error

    /**
     * The message is derived from the code, so the text and the code always agree.
     */
    public AM_ERROR_Exception(int code) {
        super(advamation.error2str(code));
        this.code = code;
    }
}
