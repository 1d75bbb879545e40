/*
 * Tests the real-time clock after init. It sets the clock from a seconds count and reads the
 * fields back, and checks that stopping the clock holds the reading. It also covers staged writes
 * that apply only on SET, two alarms with their enable and flag bits, and refused alarm indices
 * and times.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class rtc_test {
    static final long SAT_2026_12_12_08_58_08 = 1797065888L;

    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void clock_runs_from_the_time_set_and_stop_holds_it() throws Exception {
        advaboard.rtc_set(SAT_2026_12_12_08_58_08);
        long[] now = advaboard.rtc_read();
        // Only seven fields are compared because the eighth keeps advancing while the clock runs,
        // reaching at least 3 after the 30 ms sleep.
        assertArrayEquals(new long[] {6, 12, 12, 2026, 8, 58, 8}, java.util.Arrays.copyOf(now, 7));
        assertTrue((advaboard.rtc_status() & ADVABOARD_RTC_STATUS.RUN) != 0);
        Thread.sleep(30);
        advaboard.rtc_control(ADVABOARD_RTC_CONTROL.STOP);
        long[] held = advaboard.rtc_read();
        assertTrue(held[7] >= 3);
        Thread.sleep(30);
        assertArrayEquals(held, advaboard.rtc_read());
        assertEquals(0, advaboard.rtc_status() & ADVABOARD_RTC_STATUS.RUN);
    }

    @Test
    void rtc_write_waits_for_set() throws AM_ERROR_Exception {
        advaboard.rtc_set(SAT_2026_12_12_08_58_08);
        advaboard.rtc_control(ADVABOARD_RTC_CONTROL.STOP);
        // rtc_write only stages the time. The reading keeps its old fields until SET applies the
        // staged value.
        advaboard.rtc_write(0);
        assertEquals(2026, advaboard.rtc_read()[3]);
        advaboard.rtc_control(ADVABOARD_RTC_CONTROL.SET);
        assertArrayEquals(new long[] {4, 1, 1, 1970, 0, 0, 0, 0}, advaboard.rtc_read());
    }

    @Test
    void alarm_reads_back_and_flags_once_reached_until_cleared() throws AM_ERROR_Exception {
        advaboard.rtc_set(SAT_2026_12_12_08_58_08);
        // An alarm an hour ahead reads back with the hour one higher, and bits 6–7 show only
        // ALARM1_EN, with no flag.
        advaboard.rtc_alarm_set(1, 5, SAT_2026_12_12_08_58_08 + 3600, 0x7F);
        assertArrayEquals(new long[] {6, 12, 12, 9, 58, 8, 0, 0x7F, 5}, advaboard.rtc_alarm_read(1));
        assertEquals(ADVABOARD_RTC_STATUS.ALARM1_EN, advaboard.rtc_status() & 0xC0);

        // An alarm a minute in the past is flagged at once, and reading status again keeps the
        // flag. CLRFLAGS then clears it and ALARM1_OFF drops alarm 1's enable.
        advaboard.rtc_alarm_set(0, 0, SAT_2026_12_12_08_58_08 - 60, 0);
        int flagged = ADVABOARD_RTC_STATUS.ALARM0_EN | ADVABOARD_RTC_STATUS.ALARM0_FLAG;
        assertEquals(flagged, advaboard.rtc_status() & 0x30);
        assertEquals(flagged, advaboard.rtc_status() & 0x30);
        advaboard.rtc_control(ADVABOARD_RTC_CONTROL.CLRFLAGS | ADVABOARD_RTC_CONTROL.ALARM1_OFF);
        assertEquals(ADVABOARD_RTC_STATUS.ALARM0_EN, advaboard.rtc_status() & 0xF0);
    }

    @Test
    void bad_alarm_index_or_time_is_refused() {
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.rtc_alarm_set(2, 0, 0, 0)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.rtc_alarm_read(2)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.rtc_set(-1)).code);
    }
}
