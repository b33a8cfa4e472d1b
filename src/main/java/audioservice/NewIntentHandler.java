/*
 * IntentListener that, for each new intent, stores it through service.e.b.setIntent, then calls
 * service.o() in that order, and always returns true.
 */
package audioservice;

import android.content.Intent;

import plugin.IntentListener;

public final class NewIntentHandler implements IntentListener {
    public final com.ryanheise.audioservice.a_2 service;

    @Override
    public final boolean onNewIntent(Intent intent) {
        com.ryanheise.audioservice.a_2 audioService = this.service;
        audioService.e.b.setIntent(intent);
        audioService.o();
        return true;
    }

    public NewIntentHandler(com.ryanheise.audioservice.a_2 service) {
        this.service = service;
    }
}
