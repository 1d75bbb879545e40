/*
 * Covers the serial buses after init. SPI and ESPI transfers return what was sent, the chip-select
 * and interrupt lines read back, and one I2C slave memory at 0x50 is reached through three call
 * paths. It also covers counting of external-clock edges and the codes for a missing slave and
 * invalid settings.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;
import static valdenor.advamation.I;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class bus_test {
    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void spi_and_espi_loop_back() throws AM_ERROR_Exception {
        assertArrayEquals(new int[] {1, 2, 255}, advaboard.spi_comm(I(1, 2, 255)));
        assertArrayEquals(new int[] {9}, advaboard.espi(0x4, I(9)));
        advaboard.espi_sel(0xC);
        assertEquals(0xC, advaboard.espi_sel_read());
        assertTrue(advaboard.espi_int_read());
    }

    @Test
    void i2c_memory_is_shared_by_every_path() throws AM_ERROR_Exception {
        // Writes 1, 2, 3 starting at register 0x10; the read paths first send a register number,
        // so starting at 0x11 yields only the last two bytes.
        advaboard.i2c(0x50, I(0x10, 1, 2, 3), 0);
        assertArrayEquals(new int[] {1, 2, 3}, advaboard.rpii2c_comm(0x50, I(0x10), 3));
        assertArrayEquals(new int[] {2, 3}, advaboard.i2c_prot(0x11, 2, I(0x50)));
        assertArrayEquals(new int[] {1}, advaboard.i2c_prot(0x10, 1));
    }

    @Test
    void edges_wait_for_the_external_clock() throws AM_ERROR_Exception {
        // While the external clock is 0, injected edges pile up (5 plus 3 gives 8). Setting it to
        // 16 clears the pending count, and later injections read 0.
        advaboard.i2c_clkext(0);
        advaboard.i2c_clkextinj(5, 1);
        advaboard.i2c_clkextinj(3, 0);
        assertArrayEquals(new int[] {8}, advaboard.i2c_clkextinj_read());
        advaboard.i2c_clkext(16);
        assertArrayEquals(new int[] {16, 1}, advaboard.i2c_clkext_read());
        assertArrayEquals(new int[] {0}, advaboard.i2c_clkextinj_read());
        advaboard.i2c_clkextinj(4, 1);
        assertArrayEquals(new int[] {0}, advaboard.i2c_clkextinj_read());
    }

    @Test
    void absent_slave_and_bad_settings_are_refused() {
        assertEquals(AM_ERROR_CODE.COMM_NOACK,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.i2c(0x51, I(0), 1)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.rpii2c_comm(0x80, I(0), 1)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.spi_clk(1)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.spi_clkcfg(4)).code);
    }
}
