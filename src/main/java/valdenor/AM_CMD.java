package valdenor;

/**
 * Command codes passed as the command argument of advaboard.f912_comm and f353_comm. Codes are
 * grouped by high nibble per function area.
 */
public class AM_CMD {
    public static final int ADDRESS_GET = 0x01;    ///< get the module slave address
    public static final int ADDRESS_SET = 0x02;    ///< set the module slave address
    public static final int ADDRESS_STORE = 0x03;    ///< store the current module slave address to flash
    public static final int SCAN = 0x04;    ///< return the number of found devices
    public static final int UID_ADDRESS_GET = 0x05;    ///< get the module slave address by UID
    public static final int UID_ADDRESS_SET = 0x06;    ///< set the module slave address by UID
    public static final int UID = 0x07;    ///< read the module UID
    public static final int COMMPARAM_READ = 0x08;    ///< returns the communication parameters: timeout step and number of steps
    public static final int COMMPARAM_WRITE = 0x09;    ///< set the  communication parameters: timeout step and number of steps
    public static final int CMDSTATUS = 0x0A;    ///< get command status

    /**
     * SERNO and DEVID are both part of the device identification that info() returns as strings.
     */
    public static final int SERNO = 0x10;    ///< serial number of the module: part of Device UID
    /**
     * Example of the stated layout: 12 bits = 9 + 2 + 1, so the HW version is the single lowest
     * bit of the 12.
     */
    public static final int DEVID = 0x11;    ///< 12-bit mathematical value, interpreted as follows: time_of_burning_in 9bit|module_name 2bit|HW version 1bit
    public static final int DEVINFO = 0x12;    ///< 20bytes long text: module_name+' '+node+mode

    /**
     * Zero from EEPROM_STATUS means ready, so poll it before an EEPROM read or write.
     */
    public static final int EEPROM_STATUS = 0x18;    ///< return the status of the EEPROM: 0=ready
    public static final int EEPROM_SIZE = 0x19;    ///< return the size of the EEPROM
    public static final int EEPROM_READ = 0x1A;    ///< read data from the EEPROM
    public static final int EEPROM_WRITE = 0x1B;    ///< write data to the EEPROM
    public static final int EEPROM_CFG_LOAD = 0x1C;    ///< load data from configuration area of EEPROM
    public static final int EEPROM_CFG_STORE = 0x1D;    ///< store data to configuration area of EEPROM

    public static final int ECHO = 0x20;    ///< echo one data byte
    public static final int LED = 0x21;    ///< configure RGB LED

    public static final int RESET = 0x28;    ///< reset module and Cortex M3 (reboot)
    public static final int HANDLER_FLAGS = 0x29;    ///< reads flags of the event handlers: bit 0 = digital, bit 1 = analog
    public static final int HANDLER_CLEAR = 0x2A;    ///< clear flags of the event handlers
    public static final int HANDLER_TRIGGER = 0x2B;    ///< generates immediate trigger of specified event handler


    /**
     * Each READ group follows the same pattern: READ1/2/4/8 read that many bytes from a given
     * index, and the plain READ code reads everything.
     */
    public static final int INPUT_READ1 = 0x30;    ///< read one byte of data describing states of the input channels from specified index
    public static final int INPUT_READ2 = 0x31;    ///< read two bytes of data describing states of the input channels from specified index
    public static final int INPUT_READ4 = 0x32;    ///< read four bytes of data describing states of the input channels from specified index
    public static final int INPUT_READ8 = 0x33;    ///< read eight bytes of data describing states of the input channels from specified index
    public static final int INPUT_READ = 0x34;    ///< read all bytes of data describing states of the input channels

    public static final int OUTPUT_READ1 = 0x35;    ///< read one byte of data describing states of the output channels from specified index
    public static final int OUTPUT_READ2 = 0x36;    ///< read two bytes of data describing states of the output channels from specified index
    public static final int OUTPUT_READ4 = 0x37;    ///< read four bytes of data describing states of the output channels from specified index
    public static final int OUTPUT_READ8 = 0x38;    ///< read eight bytes of data describing states of the output channels from specified index
    public static final int OUTPUT_READ = 0x39;    ///< read all bytes of data describing states of the output channels
    /**
     * OUTPUT_WRITEN takes a start index plus n bytes, while OUTPUT_WRITE takes only one byte.
     */
    public static final int OUTPUT_WRITEN = 0x3A;    ///< write n bytes to the output from specified index
    public static final int OUTPUT_WRITE = 0x3B;    ///< write 1 byte of data to the outputs
    public static final int OUTBIT_SET = 0x3C;    ///< set specified bit of digital outputs
    public static final int OUTBIT_CLR = 0x3D;    ///< clear specified bit of digital outputs

    /**
     * IO_UPDATE is needed only after a write sent in asynchronous mode. Otherwise the update
     * already happens as part of the write.
     */
    public static final int IO_UPDATE = 0x3E;    ///< enforces CPLD update IOs, should be used only if CMD_EXECUTION_ASYNC,=0, is specified when write
    /**
     * The value 0x3F is not assigned between IO_UPDATE and IO_CFG_READ.
     */
    public static final int IO_CFG_READ = 0x40;    ///< read digital io configuration parameter
    public static final int IO_CFG_WRITE = 0x41;    ///< write digital io configuration parameter
    public static final int IO_STATUS = 0x42;    ///< read digital io limited status

    public static final int IO_CONTROL = 0x43;    ///< command for CPLD digital io updating

    /**
     * The handler READ/WRITE codes come in pairs: the write code is always the read code plus 1.
     */
    public static final int IO_HANDLER_CONTROL_READ = 0x44;   ///< read event handler control mask of requested input bit
    public static final int IO_HANDLER_CONTROL_WRITE = 0x45;   ///< write event handler control mask to requested input bit
    public static final int IO_HANDLER_OUTPUT_READ = 0x46;   ///< read value of requested output bit related to requested event handler
    public static final int IO_HANDLER_OUTPUT_WRITE = 0x47;   ///< write value of requested output bit related to requested event handler

    public static final int IO_EVENT_READ = 0x48;   ///< read event configuration and data parameter
    public static final int IO_EVENT_WRITE = 0x49;   ///< write event configuration and data parameter


    /**
     * The analog input and output groups repeat the digital layout 0x20 higher, for example
     * INPUT_READ1 0x30 becomes ANALOGIN_READ1 0x50.
     */
    public static final int ANALOGIN_READ1 = 0x50;    ///< read one byte of data describing states of the input channels from specified index
    public static final int ANALOGIN_READ2 = 0x51;    ///< read two bytes of data describing states of the input channels from specified index
    public static final int ANALOGIN_READ4 = 0x52;    ///< read four bytes of data describing states of the input channels from specified index
    public static final int ANALOGIN_READ8 = 0x53;    ///< read eight bytes of data describing states of the input channels from specified index
    public static final int ANALOGIN_READ = 0x54;    ///< read all bytes of data describing states of the input channels

    public static final int ANALOGOUT_READ1 = 0x55;    ///< read one byte of data describing states of the analog output channels from specified index
    public static final int ANALOGOUT_READ2 = 0x56;    ///< read two bytes of data describing states of the analog output channels from specified index
    public static final int ANALOGOUT_READ4 = 0x57;    ///< read four bytes of data describing states of the analog output channels from specified index
    public static final int ANALOGOUT_READ8 = 0x58;    ///< read eight bytes of data describing states of the analog output channels from specified index
    public static final int ANALOGOUT_READ = 0x59;    ///< read all bytes of data describing states of the analog output channels
    public static final int ANALOGOUT_WRITEN = 0x5A;    ///< write n bytes to the analog output from specified index
    public static final int ANALOGOUT_WRITE = 0x5B;    ///< write 1 byte of data describing states of the analog output channels

    /**
     * The analog configuration, status and control codes mirror the IO codes 0x40..0x43 at
     * 0x60..0x63.
     */
    public static final int ANALOG_CFG_READ = 0x60;    ///< read analog io configuration parameter
    public static final int ANALOG_CFG_WRITE = 0x61;    ///< write analog io configuration parameter
    public static final int ANALOG_STATUS = 0x62;    ///< read analog io limited status

    public static final int ANALOG_CONTROL = 0x63;    ///< command for CPLD analog io updating

    public static final int ANALOG_HANDLER_CONTROL_READ = 0x64;   ///< read event handler control mask of requested analog input
    public static final int ANALOG_HANDLER_CONTROL_WRITE = 0x65;   ///< write event handler control mask of requested analog input
    public static final int ANALOG_HANDLER_OUTPUT_READ = 0x66;   ///< read value of requested analog output related to requested event handler
    public static final int ANALOG_HANDLER_OUTPUT_WRITE = 0x67;   ///< write value of requested analog output related to requested event handler

    public static final int ANALOG_EVENT_READ = 0x68;   ///< read analog event configuration and data parameter
    public static final int ANALOG_EVENT_WRITE = 0x69;   ///< write analog event configuration and data parameter

}
