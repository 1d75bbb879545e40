package valdenor;

/**
 * The advamation Java Native Wrapper Class
 */
public class advamation {
        /** @cond UNDOC */
	static {
		// The library is loaded statically, so error2str and crc_smbus are only usable once it has
		// been found.
		System.loadLibrary("advamation-jni");
	}
        /** @endcond */

        public static int[] I(int... intValues) {
           // Varargs helper to build an int[] inline for the native calls, for example
           // advamation.I(1, 2, 3) instead of new int[]{1, 2, 3}. The array it returns is the
           // varargs array itself.
           return intValues;
        }

        // error2str

        /**
         * Converts error code to error string.
         * @param errornum the error number
         * @return error message string
         */
        public static native String error2str (int errornum);
        /**
         * Returns the CRC8/SMBus value of requested data array possibly with given initial CRC value.
         * @param crc8 initial CRC
         * @param data input value
         * @return resulting CRC8
         */             
        public static native int crc_smbus (int crc8, int data);       
}
