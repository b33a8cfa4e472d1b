// Stand-in for the Agora RTC SDK's UserInfo (uid and user account of a user in the channel).
package io.agora.rtc2;

public class UserInfo {
    public int uid;
    public String userAccount;
}
