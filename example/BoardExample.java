/*
 * Runs a short session against the board: init opens it, two rails go on, rails, voltages and
 * module info are printed, a CRC is chained over three bytes, a refused call is shown, and exit
 * closes the board.
 */
import java.util.Arrays;
import valdenor.AM_ERROR_Exception;
import valdenor.advaboard;
import valdenor.advamation;

/** The library's example: switch rails on, read the board back, a CRC, and one mistaken call. */
public class BoardExample {
    public static void main(String[] args) throws AM_ERROR_Exception {
        advaboard.init();
        advaboard.power(1, 1, 0, 0, 0, 0);
        System.out.println("power rails: " + Arrays.toString(advaboard.power_read()));
        System.out.println("voltages: " + Arrays.toString(advaboard.voltages_read()));
        System.out.println("module: " + Arrays.toString(advaboard.info()));
        int crc = 0;
        for (int data : advamation.I(0x12, 0x34, 0x56))
            crc = advamation.crc_smbus(crc, data);
        System.out.printf("crc of 12 34 56: 0x%02X%n", crc);
        try {
            // Channel 9 lies past the four voltages, so the call throws and the catch prints the
            // exception's message and code.
            advaboard.voltages_read(9);
        } catch (AM_ERROR_Exception e) {
            System.out.println("voltages_read(9) failed: " + e.getMessage() + " (" + e.code + ")");
        }
        advaboard.exit();
    }
}
