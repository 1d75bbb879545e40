/*
 * Tests the two event sets, power events and I/O events. Each event's settings are written and
 * read back, and firing an event by hand sets its bit in the flag mask. The tests also cover
 * clearing flags by mask, the interrupt raised on firing, and refused indices, delays and sources.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class event_test {
    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void power_event_configuration_reads_back() throws AM_ERROR_Exception {
        advaboard.eventpwr_output_write(2, 100, 200);
        advaboard.eventpwr_analogcontrol_write(2, 0x47, 0x80, 50);
        advaboard.eventpwr_power_write(2, 1, 2, 3, 4, 5, 62000);
        advaboard.eventpwr_i2cint_write(3);
        // Only the first two fields are compared because the third is the firing count, which
        // triggering changes.
        assertArrayEquals(new int[] {100, 200}, java.util.Arrays.copyOf(advaboard.eventpwr_output_read(2), 2));
        assertArrayEquals(new int[] {0x47, 0x80, 50}, advaboard.eventpwr_analogcontrol_read(2));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 62000}, advaboard.eventpwr_power_read(2));
        assertEquals(3, advaboard.eventpwr_i2cint_read());
    }

    @Test
    void power_event_fires_flag_and_count() throws AM_ERROR_Exception {
        // Clearing all four flags with 0xF first makes the flag mask show only the event fired
        // next.
        advaboard.eventpwr_clear(0xF);
        int count = advaboard.eventpwr_output_read(1)[2];
        advaboard.eventpwr_trigger(1);
        // Power event 1 maps to flag bit 0x2.
        assertEquals(0x2, advaboard.eventpwr_flags());
        // The count rises by one per trigger but is capped at 63, so an event already at 63 stays
        // there.
        assertEquals(Math.min(count + 1, 63), advaboard.eventpwr_output_read(1)[2]);
        advaboard.eventpwr_clear(0x2);
        assertEquals(0, advaboard.eventpwr_flags());
    }

    @Test
    void io_events_read_back_and_fire() throws AM_ERROR_Exception {
        advaboard.eventio_output_write(3, 10, 20, 63, 128, 1, 0xFF);
        advaboard.eventio_control_write(3, 0x0F);
        advaboard.eventio_trigger_write(3, 0x03, 2, 0x10, 0x20, 500);
        assertArrayEquals(new int[] {10, 20, 63, 128, 1}, advaboard.eventio_output_read(3));
        assertEquals(0x0F, advaboard.eventio_control_read(3));
        assertArrayEquals(new int[] {0x03, 2, 0x10, 0x20, 500}, advaboard.eventio_trigger_read(3));

        advaboard.eventio_clear(0xF);
        advaboard.eventio_trigger(3);
        // I/O event 3 sets flag bit 0x8; clearing by that same mask empties the flags.
        assertEquals(0x8, advaboard.eventio_flags());
        advaboard.eventio_clear(0x8);
        assertEquals(0, advaboard.eventio_flags());
    }

    @Test
    void firing_raises_the_f912_interrupt() throws AM_ERROR_Exception {
        // The interrupt is cleared first so the assertion shows that firing raised it.
        advaboard.i2c_f912int_clear();
        assertFalse(advaboard.i2c_int_read());
        advaboard.eventio_trigger(0);
        assertTrue(advaboard.i2c_int_read());
        advaboard.i2c_f912int_clear();
        assertFalse(advaboard.i2c_int_read());
    }

    @Test
    void bad_event_delay_or_source_is_refused() {
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.eventpwr_trigger(4)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.eventio_output_write(0, 62001, 0, 0, 0, 0, 0)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.eventpwr_i2cint_write(4)).code);
    }
}
