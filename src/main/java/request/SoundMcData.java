package request;

/**
 * Asks for the MC sounds of one type.
 */
public class SoundMcData {
    public String type;
}
