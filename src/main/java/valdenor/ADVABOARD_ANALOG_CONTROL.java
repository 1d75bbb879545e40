package valdenor;

public class ADVABOARD_ANALOG_CONTROL {
    /**
     * Channel control values are two-bit fields, two bits per analog input: ch0 in bits 0-1, ch1
     * in bits 2-3, up to ch4 in bits 8-9. Within a field, 1 is stop, 2 is one-shot and 3 is
     * continuous.
     */
    public static final long ADC0_STOP = 0x00000001;       ///< mask for Analog Input Ch0 control register : set measurement to stopped
    public static final long ADC0_ONESHOT = 0x00000002;       ///< mask for Analog Input Ch0 control register : set measurement to single
    /**
     * CONTINUOUS holds both bits of its field, so it overlaps the STOP and ONESHOT values of the
     * same channel. OR-ing two modes of one channel yields continuous, never a mix.
     */
    public static final long ADC0_CONTINUOUS = 0x00000003;       ///< mask for Analog Input Ch0 control register : set measurement to continuous
    public static final long ADC1_STOP = 0x00000004;       ///< mask for Analog Input Ch1 control register : set measurement to stopped
    public static final long ADC1_ONESHOT = 0x00000008;       ///< mask for Analog Input Ch1 control register : set measurement to single
    /**
     * Every channel uses the same field layout shifted left by 2 per channel, for example ch1
     * continuous is 3 << 2 = 0x0C.
     */
    public static final long ADC1_CONTINUOUS = 0x0000000C;       ///< mask for Analog Input Ch1 control register : set measurement to continuous
    public static final long ADC2_STOP = 0x00000010;       ///< mask for Analog Input Ch2 control register : set measurement to stopped
    public static final long ADC2_ONESHOT = 0x00000020;       ///< mask for Analog Input Ch2 control register : set measurement to single
    public static final long ADC2_CONTINUOUS = 0x00000030;       ///< mask for Analog Input Ch2 control register : set measurement to continuous
    public static final long ADC3_STOP = 0x00000040;       ///< mask for Analog Input Ch3 control register : set measurement to stopped
    public static final long ADC3_ONESHOT = 0x00000080;       ///< mask for Analog Input Ch3 control register : set measurement to single
    public static final long ADC3_CONTINUOUS = 0x000000C0;       ///< mask for Analog Input Ch3 control register : set measurement to continuous
    /**
     * The bits after ch4 are left clear up to the analog output fields at bit 12, so nothing here
     * packs a fifth field into bits 10-11.
     */
    public static final long ADC4_STOP = 0x00000100;       ///< mask for Analog Input Ch4 control register : set measurement to stopped
    public static final long ADC4_ONESHOT = 0x00000200;       ///< mask for Analog Input Ch4 control register : set measurement to single
    public static final long ADC4_CONTINUOUS = 0x00000300;       ///< mask for Analog Input Ch4 control register : set measurement to continuous
    /**
     * Each analog output has separate disable and enable bits, ch0 at bits 12-13 and ch1 at bits
     * 14-15. Setting both bits of one output at once gives no defined single mode here.
     */
    public static final long IDA0_DISABLE = 0x00001000;       ///< mask for Analog Output Ch0 control register : disable function
    public static final long IDA0_ENABLE = 0x00002000;       ///< mask for Analog Output Ch0 control register : enable function
    public static final long IDA1_DISABLE = 0x00004000;       ///< mask for Analog Output Ch1 control register : disable function
    public static final long IDA1_ENABLE = 0x00008000;       ///< mask for Analog Output Ch1 control register : enable function
    /**
     * The PWM0 field starts at bit 16. DISABLE, PWM8 and PWM16 are the values 1..3 in bits 16-17,
     * and FREQ sets bit 18 by itself.
     */
    public static final long PWM0_DISABLE = 0x00010000;       ///< mask for PWM0 control register : disable function
    public static final long PWM0_PWM8 = 0x00020000;       ///< mask for PWM0 control register : enable function with 8bit callibration
    /**
     * PWM16 is PWM0_DISABLE | PWM0_PWM8 bitwise, so each mode must be passed on its own rather
     * than OR-ed with another mode of the same PWM.
     */
    public static final long PWM0_PWM16 = 0x00030000;       ///< mask for PWM0 control register : enable function with 16bit callibration
    public static final long PWM0_FREQ = 0x00040000;       ///< mask for PWM0 control register : dual enable function with set PWM0 duty and freq
    /**
     * The PWM1 field repeats the PWM0 layout 8 bits higher, at bits 24-26.
     */
    public static final long PWM1_DISABLE = 0x01000000;       ///< mask for PWM1 control register : disable function
    public static final long PWM1_PWM8 = 0x02000000;       ///< mask for PWM1 control register : enable function with 8bit callibration
    public static final long PWM1_PWM16 = 0x03000000;       ///< mask for PWM1 control register : enable function with 16bit callibration
    /**
     * All masks are long, and the values combined here reach bit 26. They are passed to
     * advaboard.analog_control, whose parameter is a long.
     */
    public static final long PWM1_FREQ = 0x04000000;       ///< mask for PWM1 control register : dual enable function with set PWM1 duty and freq

}
