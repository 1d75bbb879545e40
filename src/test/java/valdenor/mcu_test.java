/*
 * Tests the command channels to the two controllers, f912 and f353. Commands are answered with
 * payloads, and each channel keeps its own address and command status. The tests also cover a
 * reset that reloads stored settings and the locks with timeouts and release across threads.
 */
package valdenor;

import static org.junit.jupiter.api.Assertions.*;
import static valdenor.advamation.I;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class mcu_test {
    /**
     * DONE follows a command that succeeded and ERROR one that failed; no other status values are
     * checked.
     */
    static final int DONE = 6, ERROR = 4;   // command status, counted from NONE = 0

    @BeforeEach
    void open() throws AM_ERROR_Exception {
        advaboard.init();
    }

    @Test
    void f912_channel_answers_commands() throws AM_ERROR_Exception {
        assertArrayEquals(new int[] {0x5A}, advaboard.f912_comm(AM_CMD.ECHO, I(0x5A), 1));
        advaboard.f912_comm(AM_CMD.ADDRESS_SET, I(0x21), 0);
        assertArrayEquals(new int[] {0x21, 0}, advaboard.f912_comm(AM_CMD.ADDRESS_GET, null, 2));
        String[] info = advaboard.info();
        // DEVINFO returns 20 zero-padded bytes; the zeros are dropped before comparing with info's
        // first three fields.
        int[] text = advaboard.f912_comm(AM_CMD.DEVINFO, null, 20);
        StringBuilder devinfo = new StringBuilder();
        for (int c : text)
            if (c != 0)
                devinfo.append((char) c);
        assertEquals(info[0] + " " + info[1] + info[2], devinfo.toString());
        int[] id = advaboard.f912_comm(AM_CMD.DEVID, null, 2);
        // The ID comes low byte first, so id[0] | id[1] << 8 rebuilds the number held in info[5].
        assertEquals(Integer.parseInt(info[5]), id[0] | id[1] << 8);
        assertEquals(DONE, advaboard.f912_cmdstatus());

        // Command 0x7E is refused and leaves ERROR as the status. Asking for CMDSTATUS reports
        // that ERROR, and the status is DONE afterwards.
        assertThrows(AM_ERROR_Exception.class, () -> advaboard.f912_comm(0x7E, null, 1));
        assertEquals(ERROR, advaboard.f912_cmdstatus());
        assertArrayEquals(new int[] {ERROR}, advaboard.f912_comm(AM_CMD.CMDSTATUS, null, 1));
        assertEquals(DONE, advaboard.f912_cmdstatus());
    }

    @Test
    void f353_keeps_its_own_address_and_status() throws AM_ERROR_Exception {
        advaboard.f912_comm(AM_CMD.ADDRESS_SET, I(0x22), 0);
        advaboard.f353_comm(AM_CMD.ADDRESS_SET, I(0x33), 0);
        assertThrows(AM_ERROR_Exception.class, () -> advaboard.f912_comm(0x7E, null, 1));
        assertArrayEquals(new int[] {0x33}, advaboard.f353_comm(AM_CMD.ADDRESS_GET, null, 1));
        assertEquals(DONE, advaboard.f353_cmdstatus());
        // The failed f912 command changes only f912's status; f353 keeps DONE and its own address.
        assertEquals(ERROR, advaboard.f912_cmdstatus());
    }

    @Test
    void reset_restores_the_stored_settings() throws AM_ERROR_Exception {
        advaboard.power_tftblpwm(10);
        // After 10 is stored and the backlight is changed to 99, a reset sent through f353 brings
        // back the stored 10.
        advaboard.f912_store();
        advaboard.power_tftblpwm(99);
        advaboard.f353_comm(AM_CMD.RESET, null, 0);
        assertEquals(10, advaboard.power_tftblpwm_read());
    }

    @Test
    void held_lock_times_out_until_unlocked() throws AM_ERROR_Exception {
        // Unlocking first makes the lock free. A second lock by the holder then times out after 5
        // ms, so the lock is not re-entrant.
        advaboard.spi_unlock();
        advaboard.spi_lock();
        assertEquals(AM_ERROR_CODE.TIMEOUT, assertThrows(AM_ERROR_Exception.class, () -> advaboard.spi_lock(5)).code);
        advaboard.spi_unlock();
        advaboard.spi_lock(5);
        advaboard.spi_unlock();
        // After spi_fakelock, the argument-free spi_lock waits the 5 ms default timeout, at least
        // 5,000,000 ns, before failing.
        advaboard.spi_fakelock();
        advaboard.spi_locking_timeout(5);
        long start = System.nanoTime();
        assertEquals(AM_ERROR_CODE.TIMEOUT, assertThrows(AM_ERROR_Exception.class, advaboard::spi_lock).code);
        assertTrue(System.nanoTime() - start >= 5_000_000L);
        advaboard.spi_unlock();
    }

    @Test
    void unlock_frees_a_lock_that_another_thread_waits_for() throws Exception {
        advaboard.f912_unlock();
        advaboard.f912_lock();
        AM_ERROR_Exception[] failed = new AM_ERROR_Exception[1];
        Thread waiter = new Thread(() -> {
            try {
                advaboard.f912_lock(2000);
            } catch (AM_ERROR_Exception e) {
                failed[0] = e;
            }
        });
        waiter.start();
        // The sleep lets the waiter block in f912_lock before the unlock, which must hand it the
        // lock well inside its 2000 ms.
        Thread.sleep(100);
        long start = System.nanoTime();
        advaboard.f912_unlock();
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        waiter.join();
        assertNull(failed[0]);
        advaboard.f912_unlock();
    }

    @Test
    void unsupported_command_or_address_is_refused() {
        assertEquals(AM_ERROR_CODE.OPERATION_NOT_SUPPORTED,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.f353_comm(AM_CMD.SCAN, null, 1)).code);
        assertEquals(AM_ERROR_CODE.INVALID_ARGUMENT,
            assertThrows(AM_ERROR_Exception.class, () -> advaboard.f912_comm(AM_CMD.ADDRESS_SET, I(0x80), 0)).code);
    }
}
