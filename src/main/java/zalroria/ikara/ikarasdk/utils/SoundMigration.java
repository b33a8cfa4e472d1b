/*
 * Points each built-in sound at its local file when one exists. It asks RecordFileManager whether
 * a file exists for the sound id and sets the path on the shared McSounds list entry, so later
 * getSoundsMc callers see it.
 */
package zalroria.ikara.ikarasdk.utils;

import app.model.SoundForMCModel;

public final class SoundMigration {

    public final void migrationListSound() {
        for (SoundForMCModel soundModel : McSounds.INSTANCE.getSoundsMc()) {
            RecordFileManager.Companion recordFileHelper = RecordFileManager.Companion;
            if (recordFileHelper.checkFileSoundMc(soundModel.getId())) {
                soundModel.setLocalPathSound(recordFileHelper.getFileSoundForMC(soundModel.getId()));
            }
        }
    }
}
