/*
 * Tests the board-wide calls after init. Calls are refused between exit and init, and errors are
 * logged to the chosen stream. It also checks the identity fields, temperatures, voltages that
 * follow the rails, and power values that leave a rail alone. Pins, backlight, LED, RS-485
 * settings, the done flags and out-of-range values complete it.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class module_test {
    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void calls_fail_after_exit_until_init() throws AM_ERROR_Exception {
        advaboard.exit();
        // After exit the call fails with NOT_INITIALIZED, and its message is error2str of that
        // code; a new init makes calls work again.
        AM_ERROR_Exception e = assertThrows(AM_ERROR_Exception.class, advaboard::temperature_read);
        assertEquals(AM_ERROR_CODE.NOT_INITIALIZED, e.code);
        assertEquals(advamation.error2str(AM_ERROR_CODE.NOT_INITIALIZED), e.getMessage());
        advaboard.init();
        assertEquals(2, advaboard.temperature_read().length);
    }

    @Test
    void logging_writes_errors_to_the_streams_asked() throws AM_ERROR_Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream got_out = new ByteArrayOutputStream(), got_err = new ByteArrayOutputStream();
        // Both standard streams become buffers. The finally block turns logging off and restores
        // them, so a failing assertion cannot leave later tests writing into them.
        System.setOut(new PrintStream(got_out, true));
        System.setErr(new PrintStream(got_err, true));
        try {
            // At level ERROR with prefix bench and stream 0, the refused call prints "bench:
            // Invalid argument" on standard output only.
            advaboard.logging(AM_LOG_LEVEL.ERROR, "bench", 0);
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.voltages_read(4));
        } finally {
            advaboard.logging(0, "", 0);
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals("bench: Invalid argument", got_out.toString().trim());
        assertEquals("", got_err.toString());
    }

    @Test
    void info_gives_the_identity() throws AM_ERROR_Exception {
        String[] info = advaboard.info();
        assertEquals(6, info.length);
        // info[3] equals the low bit of the number in info[5].
        assertEquals(Integer.parseInt(info[5]) & 1, Integer.parseInt(info[3]));
    }

    @Test
    void temperature_of_the_bench() throws AM_ERROR_Exception {
        assertArrayEquals(new float[] {25.0f, 25.0f}, advaboard.temperature_read());
    }

    @Test
    void voltages_follow_the_rails() throws AM_ERROR_Exception {
        advaboard.power(1, 0, 1, 0, 0, 0);
        // Rails 1 and 3 read 3.3 and 12.0 V and rail 2, left off, reads 0; the fourth reading is
        // 1.8 with the sixth argument at 0.
        assertArrayEquals(new float[] {3.3f, 0f, 12.0f, 1.8f}, advaboard.voltages_read());
        assertArrayEquals(new float[] {1.8f}, advaboard.voltages_read(3));
    }

    @Test
    void power_switches_rails_and_leaves_other_values() throws AM_ERROR_Exception {
        advaboard.power(1, 0, 1, 0, 0, 1);
        assertArrayEquals(new boolean[] {true, false, true, true}, advaboard.power_read());
        // A 9 leaves that value as it was. The second rail turns on, and the 0 in the sixth
        // argument turns the fourth rail off.
        advaboard.power(9, 1, 0, 9, 9, 0);
        assertArrayEquals(new boolean[] {true, true, false, false}, advaboard.power_read());
    }

    @Test
    void pins_read_back() throws AM_ERROR_Exception {
        advaboard.pins(1, 0, 7);
        assertArrayEquals(new boolean[] {true, false, true}, advaboard.pins_read());
    }

    @Test
    void backlight_reads_back() throws AM_ERROR_Exception {
        advaboard.power_tftblpwm(128);
        assertEquals(128, advaboard.power_tftblpwm_read());
    }

    @Test
    void led_raises_its_done_flag() throws AM_ERROR_Exception {
        advaboard.done(ADVABOARD_DONE.LED);
        advaboard.led(2);
        assertTrue(advaboard.done(ADVABOARD_DONE.LED));
    }

    @Test
    void rs485_reads_back() throws AM_ERROR_Exception {
        advaboard.rs485_cfg(5, 2, 3);
        assertArrayEquals(new int[] {5, 2, 3}, advaboard.rs485_cfg_read());
    }

    @Test
    void done_answers_once_for_its_bits() throws AM_ERROR_Exception {
        // done(-1) clears every flag. done returns whether any asked bit is set and clears it, so
        // POWER is true once after the backlight change and false the next time.
        advaboard.done(-1);
        advaboard.power_tftblpwm(1);
        assertFalse(advaboard.done(ADVABOARD_DONE.EVENTPWR));
        assertTrue(advaboard.done(ADVABOARD_DONE.POWER));
        assertFalse(advaboard.done(ADVABOARD_DONE.POWER));
    }

    @Test
    void values_out_of_range_are_refused() {
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.logging(3, "", 0)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.voltages_read(4)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.rs485_cfg(8, 1, 1)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.power_tftblpwm(256)).code);
    }
}
