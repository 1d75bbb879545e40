/*
 * Covers digital I/O after init. It tests output bytes and single lines, and input bytes that copy
 * the outputs only while CPLD input updating is on. It also tests per-line configuration of both
 * ports, GPIO bit masks, CPLD register access, and refused lines, modes and registers.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;
import static valdenor.advamation.I;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class io_test {
    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void output_lines_and_bytes() throws AM_ERROR_Exception {
        advaboard.io_write(0, 0x0F);
        advaboard.io_write(1, 0xA5);
        advaboard.io_clr(2);
        advaboard.io_set(14);
        assertArrayEquals(new int[] {0x0B, 0xE5}, advaboard.io_read2());
        assertTrue(advaboard.io_get(14));
        assertFalse(advaboard.io_get(2));
    }

    @Test
    void inputs_follow_outputs_while_updating() throws AM_ERROR_Exception {
        advaboard.io_control(ADVABOARD_IO_CONTROL.CPLDINUPDATE_ENABLE | ADVABOARD_IO_CONTROL.EVENT2_ENABLE);
        advaboard.io_write(0, 0x33);
        // Index 2 of io_status counts input updates and rises by one with the read below; index 1
        // echoes the control bits.
        int updates = advaboard.io_status(0)[2];
        assertEquals(0x33, advaboard.io_read1());
        assertArrayEquals(new int[] {advaboard.io_status(0)[0],
            ADVABOARD_IO_CONTROL.CPLDINUPDATE_ENABLE | ADVABOARD_IO_CONTROL.EVENT2_ENABLE, updates + 1},
            advaboard.io_status(0));

        // With updating off, the input keeps 0x33 after 0x44 is written and the count stops;
        // turning it back on picks up 0x44 at the next read.
        advaboard.io_control(ADVABOARD_IO_CONTROL.CPLDINUPDATE_DISABLE | ADVABOARD_IO_CONTROL.EVENT2_DISABLE);
        advaboard.io_write(0, 0x44);
        assertEquals(0x33, advaboard.io_read1());
        assertArrayEquals(new int[] {0, updates + 1}, java.util.Arrays.copyOfRange(advaboard.io_status(0), 1, 3));
        advaboard.io_control(ADVABOARD_IO_CONTROL.CPLDINUPDATE_ENABLE);
        assertEquals(0x44, advaboard.io_read1());
    }

    @Test
    void line_configuration_reads_back() throws AM_ERROR_Exception {
        advaboard.io0_config(0x0F, ADVABOARD_CONFIG_IO.INPUT, 1, 0x00);
        advaboard.io0_config(0xF0, ADVABOARD_CONFIG_IO.OUTPUT, 2, 0xA5);
        assertArrayEquals(new int[] {0xA0, 0x0F, 0x0F, 0xF0, 0}, advaboard.io0_config_read());
        assertArrayEquals(new int[] {ADVABOARD_CONFIG_IO.OUTPUT, 2, 1}, advaboard.io0_config_read(5));

        advaboard.io1_config(0xFF, ADVABOARD_CONFIG_IO.OUTPUT_PUSHPULL, 0, 0x00, 0, 0, 0, 0);
        advaboard.io_control(ADVABOARD_IO_CONTROL.CPLDINUPDATE_ENABLE);
        advaboard.io_write(1, 0x12);
        advaboard.io_write(0, 0x00);
        advaboard.io1_config(0x03, ADVABOARD_CONFIG_IO.INPUT, 0, 0x01, 0xFF, 0x81, 10, 20);
        assertArrayEquals(new int[] {0x81, 0x81, 0xFC, 0x12, 0x81}, advaboard.io1_config_read());
        assertArrayEquals(new int[] {ADVABOARD_CONFIG_IO.INPUT, 0, 1}, advaboard.io1_config_read(0));
        // The last two io1_config arguments, 10 and 20, land in the PWM values.
        assertArrayEquals(new int[] {10, 20}, advaboard.pwms_read());
    }

    @Test
    void gpio_sets_and_clears_masked_bits() {
        advaboard.gpio_write(ADVABOARD_GPIO.I2C_INT | ADVABOARD_GPIO.RPi_SEL0, true);
        advaboard.gpio_write(ADVABOARD_GPIO.I2C_INT, false);
        assertEquals(ADVABOARD_GPIO.RPi_SEL0, advaboard.gpio_read(ADVABOARD_GPIO.I2C_INT | ADVABOARD_GPIO.RPi_SEL0));
    }

    @Test
    void cpld_registers_answer_as_they_now_read() throws AM_ERROR_Exception {
        assertArrayEquals(new int[] {1, 0x22, 2, 0x33, 1, 0x22}, advaboard.cpldreg(I(1, 0x11, 2, 0x33, 1, 0x22)));
        assertArrayEquals(new int[0], advaboard.cpldreg(null));
    }

    @Test
    void bad_lines_modes_and_registers_are_refused() {
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.io_set(8)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.io0_config(1, 1, 0, 0)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.io0_config(1, 0, 3, 0)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.cpldreg(I(1, 2, 3))).code);
    }
}
