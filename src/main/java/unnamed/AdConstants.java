package unnamed;

public class AdConstants {
    public static final String TEST_DEVICE_ID = "TEST_EMULATOR";
}
