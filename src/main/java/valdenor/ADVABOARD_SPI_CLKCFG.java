package valdenor;

/**
 * Values for advaboard.spi_clkcfg. Each value equals CPOL*2 + CPHA, for example 3 is CPOL 1, CPHA
 * 1.
 */
public class ADVABOARD_SPI_CLKCFG {
        public static final int IDLELOW_SHIFTFALLING_READRISING = 0;    ///< SPI clock config : CPOL/CPHA = 0/0
        public static final int IDLELOW_SHIFTRISING_READFALLING = 1;    ///< SPI clock config : CPOL/CPHA = 0/1
        public static final int IDLEHIGH_SHIFTRISING_READFALLING = 2;   ///< SPI clock config : CPOL/CPHA = 1/0
        public static final int IDLEHIGH_SHIFTFALLING_READRISING = 3;   ///< SPI clock config : CPOL/CPHA = 1/1
}
