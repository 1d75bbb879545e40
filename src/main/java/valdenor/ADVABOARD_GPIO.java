package valdenor;

/**
 * GPIO bit masks for the pin parameter of advaboard.gpio_write and gpio_read. Each mask has
 * exactly one bit set.
 */
public class ADVABOARD_GPIO {
    public static final long I2C_INT = 0x00000010;  ///< GPIO related to F912 interrupt
    public static final long TP_INT = 0x00020000;  ///< GPIO related to touch panel interrupt from display module
    public static final long RPi_PWM = 0x00040000;  ///< GPIO related to RPi PWM line
    /**
     * The SEL masks are not contiguous: SEL0 is bit 27, while SEL1..SEL3 are bits 22-24.
     */
    public static final long RPi_SEL0 = 0x08000000;  ///< GPIO related to SPI/I2C selection
    public static final long RPi_SEL1 = 0x00400000;  ///< GPIO related to SPI/I2C selection
    public static final long RPi_SEL2 = 0x00800000;  ///< GPIO related to SPI/I2C selection
    public static final long RPi_SEL3 = 0x01000000;  ///< GPIO related to SPI/I2C selection
    public static final long SPI_MISO = 0x00000200;  ///< GPIO related to SPI MISO enabling
    public static final long LCD_RS = 0x02000000;  ///< GPIO related to LCD RS line
}
