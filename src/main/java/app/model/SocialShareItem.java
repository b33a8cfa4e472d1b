/*
 * Share option pairing an icon id and a display name with a ShareChannel; equality and hashing use
 * nameSocial only.
 */
package app.model;

public final class SocialShareItem {

    public Integer iconId;
    public String nameSocial;
    public ShareChannel socialKey;

    public SocialShareItem(Integer iconId, String nameSocial, ShareChannel socialKey) {
        this.iconId = iconId;
        this.nameSocial = nameSocial;
        this.socialKey = socialKey;
    }

    /**
     * Both names must be non-null to compare. String.compareTo returns 0 exactly when equals
     * would, so items with the same name but a different icon or channel are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SocialShareItem) {
            if (this.nameSocial != null && ((SocialShareItem) obj).nameSocial != null) {
                return this.nameSocial.compareTo((((SocialShareItem) obj).nameSocial)) == 0;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.nameSocial != null ? this.nameSocial.hashCode() : 0;
    }
}
