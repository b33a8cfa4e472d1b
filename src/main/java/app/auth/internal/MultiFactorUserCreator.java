/*
 * Rebuilds a zzaj from a parcel written in the safe-parcel layout: a header gives the object's end
 * position, then each field is read by its id until that position is reached. Fields 1 and 2 are
 * strings, 3 and 4 are typed lists of phone and additional factors, and 5 is a nested
 * MultiFactorUser; absent fields stay null.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import authmodel.AdditionalFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzaj;
import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class MultiFactorUserCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        ArrayList phoneFactors = null;
        ArrayList additionalFactors = null;
        MultiFactorUser user = null;
        // Fields may arrive in any order, a repeated id overwrites the earlier value, and unknown
        // ids are skipped rather than failing the read.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    first = ParcelReader.createString(header, parcel);
                    break;
                case 2:
                    second = ParcelReader.createString(header, parcel);
                    break;
                case 3:
                    phoneFactors = ParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                case 4:
                    additionalFactors = ParcelReader.createTypedList(parcel, header, AdditionalFactorInfo.CREATOR);
                    break;
                case 5:
                    user = ParcelReader.createParcelable(parcel, header, MultiFactorUser.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position recorded in the header.
        ParcelReader.ensureAtEnd(end, parcel);
        return new zzaj(first, second, phoneFactors, additionalFactors, user);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed as zzaj to match what createFromParcel returns.
        return new zzaj[size];
    }
}
