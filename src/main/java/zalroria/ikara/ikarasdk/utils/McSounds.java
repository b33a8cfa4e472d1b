/*
 * Holds a fixed list of twelve sound-effect models, each built from a string id and a label
 * resource, with its remaining constructor arguments null or false. getSoundsMc returns the same
 * list instance on every call. Changes made to its elements, such as setting a local path, are
 * seen by every later caller. The list comes from Arrays.asList, so it is fixed-size: elements can
 * be replaced but not added or removed.
 */
package zalroria.ikara.ikarasdk.utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.model.SoundForMCModel;
import zalroria.ikara.ikarasdk.StringResources;

public final class McSounds {
    @NotNull
    public static final McSounds INSTANCE = new McSounds();
    /**
     * The ID_ constants hold the same strings as the ids written inline in soundsMc; the list does
     * not use the constants, so changing one side leaves the other unchanged.
     */
    @NotNull
    private static final String ID_BYE = "bye";
    @NotNull
    private static final String ID_CELEBRATE = "celebrate";
    @NotNull
    private static final String ID_COUNT_DOWN = "countdown";
    @NotNull
    private static final String ID_FAIL = "fail";
    @NotNull
    private static final String ID_FUNNY = "funny";
    @NotNull
    private static final String ID_HAND_CLAP = "handclap";
    @NotNull
    private static final String ID_KISS = "kiss";
    @NotNull
    private static final String ID_SMILE = "smile";
    @NotNull
    private static final String ID_SNAPSHOT = "snapshot";
    @NotNull
    private static final String ID_SUCCESS = "success";
    @NotNull
    private static final String ID_SURPRISE = "surprise";
    @NotNull
    private static final String ID_WIN = "win";
    /**
     * List order is the iteration order that callers such as SoundMigration see.
     */
    @NotNull
    private static final List<SoundForMCModel> soundsMc = java.util.Arrays.asList(new SoundForMCModel[]{new SoundForMCModel("smile", StringResources.sound_smile, null, null, false, null), new SoundForMCModel("countdown", StringResources.sound_countdown, null, null, false, null), new SoundForMCModel("handclap", StringResources.sound_handclap, null, null, false, null), new SoundForMCModel("celebrate", StringResources.sound_celebrate, null, null, false, null), new SoundForMCModel("surprise", StringResources.sound_surprise, null, null, false, null), new SoundForMCModel("kiss", StringResources.sound_kiss, null, null, false, null), new SoundForMCModel("success", StringResources.sound_success, null, null, false, null), new SoundForMCModel("fail", StringResources.sound_fail, null, null, false, null), new SoundForMCModel("funny", StringResources.sound_funny, null, null, false, null), new SoundForMCModel("snapshot", StringResources.sound_snapshot, null, null, false, null), new SoundForMCModel("bye", StringResources.sound_bye, null, null, false, null), new SoundForMCModel("win", StringResources.sound_win, null, null, false, null)});

    @NotNull
    public final List<SoundForMCModel> getSoundsMc() {
        return soundsMc;
    }

    private McSounds() {
    }
}
