/*
 * Fixed set of five share targets, used as the socialKey of SocialShareItem.
 */
package app.model;

public enum ShareChannel {
    zalo, facebook, messenger, sms, copyLink
}
