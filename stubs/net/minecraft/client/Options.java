// Stand-in for Minecraft's options: camera type, the chat-links prompt and the key mapping list.
package net.minecraft.client;

public class Options {
    /** Read by the mod through reflection under this name. */
    private KeyMapping[] keyMappings = new KeyMapping[0];
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<Boolean> chatLinksPrompt = new OptionInstance<>(true);

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public OptionInstance<Boolean> chatLinksPrompt() {
        return chatLinksPrompt;
    }
}
