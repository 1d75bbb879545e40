/*
 * Checks the helpers: error code to text, including the fallback text for an unknown code, a CRC
 * chained over a string's bytes from a start of 0, and building an int array from arguments.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class advamation_test {
    @Test
    void error2str_words_each_code() {
        assertEquals("Invalid argument", advamation.error2str(AM_ERROR_CODE.INVALID_ARGUMENT));
        assertEquals("Unknown error", advamation.error2str(12345));
    }

    @Test
    void crc_smbus_chains_over_bytes() {
        int crc = 0;
        for (char c : "123456789".toCharArray())
            crc = advamation.crc_smbus(crc, c);
        assertEquals(0xF4, crc);
    }

    @Test
    void I_builds_the_array() {
        assertArrayEquals(new int[] {1, 2, 3}, advamation.I(1, 2, 3));
    }
}
