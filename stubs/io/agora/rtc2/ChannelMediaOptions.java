// Stand-in for the Agora RTC SDK's ChannelMediaOptions: what a user publishes and subscribes to.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCustomAudioTrack;
    public Boolean publishCameraTrack;
    public Integer publishCustomAudioTrackId;
    public Integer channelProfile;
    public Integer clientRoleType;
}
