/*
 * Forwards a click to one of seven static handlers, choosing the handler by the action code fixed
 * at construction. Each creator passes a code and two untyped objects. onClick casts those objects
 * to the types the chosen handler expects and hands them over with the clicked view. Nothing
 * changes after construction, so one instance can be attached to a view and fire any number of
 * times.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.FragmentSyncBinding;
import app.ui.binding.RecordHeaderBinding;

import app.model.BackgroundOption;
import app.model.SocialShareItem;
import app.model.User;

import mt.Function1;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.AcceptUserAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SocialAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderNewView;
import zalroria.ikara.ikarasdk.ui.widget.selvozaTalk.VirtualItemAdapter;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Codes 0 to 5 pick their own case. Any other value, negative ones included, falls through to
     * the VirtualItemAdapter handler.
     */
    public final int action;
    /**
     * Typed as Object so that one class fits every case. Its real type depends on action, and a
     * wrong pairing shows up only as a ClassCastException on click.
     */
    public final Object target;
    public final Object argument;

    public ActionClickListener2(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                LuckyGiftDialog.onViewCreated$lambda15(
                        (LuckyGiftDialog) target,
                        (LuckyGiftDialog.LuckyGiftListener) argument,
                        view);
                return;
            case 1:
                SocialAdapter.SocialViewHolder.bind$lambda2((SocialAdapter) target,
                        (SocialShareItem) argument, view);
                return;
            case 2:
                AcceptUserAdapter.AcceptUserViewHolder.bind$lambda1((AcceptUserAdapter) target,
                        (User) argument, view);
                return;
            case 3:
                {
                    // Here target is the fragment, but the handler takes the binding first, so the
                    // two swap places when forwarded.
                    LyricSyncFragment fragment = (LyricSyncFragment) target;
                    LyricSyncFragment.onViewCreated$lambda0(
                            (FragmentSyncBinding) argument,
                            fragment,
                            view);
                    return;
                }
            case 4:
                RecordFragment.increaseFontSize$lambda52$lambda51(
                        (TextView) target,
                        (Function1) argument,
                        view);
                return;
            case 5:
                HeaderNewView._set_enabled$lambda0((Context) target, (RecordHeaderBinding) argument,
                        view);
                return;
            // Reached for code 6 and for any unlisted code, so a wrong code lands here and then
            // fails on the casts.
            default:
                VirtualItemAdapter.VirtualItemViewHolder.bind$lambda0(
                        (VirtualItemAdapter) target,
                        (BackgroundOption) argument,
                        view);
                return;
        }
    }
}
