/*
 * Exercises the analog block, starting each test from a fresh init. It covers outputs written by
 * channel or by address and read back, and inputs that mirror enabled outputs while their
 * converters run. It also covers the packed status word built up by analog_control calls, PWM
 * values and clocks, and the INVALID_ARGUMENT refusals.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class analog_test {
    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void outputs_read_back_by_channel_and_address() throws AM_ERROR_Exception {
        advaboard.analogouts_write(100, 200, 0, 65535);
        // Address 4 reaches the second output and overwrites the 200 just written, so reading by
        // the same address returns only 300.
        advaboard.analogout_write(4, 300, 0);
        assertArrayEquals(new int[] {100, 300}, advaboard.analogouts_read());
        assertArrayEquals(new int[] {300}, advaboard.analogouts_read(4));
        assertEquals(100, advaboard.analogout_read(0));
    }

    @Test
    void inputs_follow_enabled_outputs_while_measuring() throws AM_ERROR_Exception {
        // Output 0 is enabled and output 1 disabled while converters 0 and 1 sample continuously,
        // so input 0 tracks output 0 and input 1 reads 0.
        advaboard.analog_control(ADVABOARD_ANALOG_CONTROL.IDA0_ENABLE | ADVABOARD_ANALOG_CONTROL.IDA1_DISABLE
            | ADVABOARD_ANALOG_CONTROL.ADC0_CONTINUOUS | ADVABOARD_ANALOG_CONTROL.ADC1_CONTINUOUS);
        advaboard.analogouts_write(100, 200, 0, 0);
        assertArrayEquals(new int[] {100, 0, 0, 0, 0}, advaboard.analogins_read());
        advaboard.analogout_write(0, 150, 0);
        assertArrayEquals(new int[] {150}, advaboard.analogins_read(0));

        // In one-shot mode the first read samples 500, a later read keeps 500 after the output
        // moves to 600, and the low two status bits drop to ADC0_STOP.
        advaboard.analog_control(ADVABOARD_ANALOG_CONTROL.ADC0_ONESHOT);
        advaboard.analogout_write(0, 500, 0);
        assertEquals(500, advaboard.analogin_read(0));
        advaboard.analogout_write(0, 600, 0);
        assertEquals(500, advaboard.analogin_read(0));
        assertEquals(ADVABOARD_ANALOG_CONTROL.ADC0_STOP, advaboard.analog_status(0)[0] & 3);
    }

    @Test
    void status_shows_the_fields() throws AM_ERROR_Exception {
        advaboard.analog_control(ADVABOARD_ANALOG_CONTROL.ADC2_STOP | ADVABOARD_ANALOG_CONTROL.IDA0_ENABLE
            | ADVABOARD_ANALOG_CONTROL.IDA1_DISABLE | ADVABOARD_ANALOG_CONTROL.PWM0_PWM16);
        advaboard.analog_control(ADVABOARD_ANALOG_CONTROL.PWM1_FREQ);
        // Bits 0–3 and 6–9 are masked off, so only the fields set above are compared, which shows
        // the PWM1 call kept the earlier fields.
        int[] status = advaboard.analog_status(0);
        assertEquals(ADVABOARD_ANALOG_CONTROL.ADC2_STOP | ADVABOARD_ANALOG_CONTROL.IDA0_ENABLE
            | ADVABOARD_ANALOG_CONTROL.IDA1_DISABLE | ADVABOARD_ANALOG_CONTROL.PWM0_PWM16
            | ADVABOARD_ANALOG_CONTROL.PWM1_FREQ, status[0] & ~0x0FL & ~0x3C0L);
        assertEquals(1, status[1]);
    }

    @Test
    void pwm_values_and_clocks_read_back() throws AM_ERROR_Exception {
        advaboard.pwm_write(10, 20);
        advaboard.pwm_clk(1, 7);
        assertEquals(20, advaboard.pwm_read(1));
        assertArrayEquals(new int[] {10, 20}, advaboard.pwms_read());
        assertArrayEquals(new int[] {10}, advaboard.pwms_read(0));
        assertEquals(7, advaboard.pwm_clk_read()[1]);
        assertArrayEquals(new int[] {7}, advaboard.pwm_clk_read(1));
    }

    @Test
    void bad_channel_mask_or_pwm_is_refused() {
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.analogin_read(5)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.analog_control(1L << 10)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.pwm_write(256, 0)).code);
    }
}
