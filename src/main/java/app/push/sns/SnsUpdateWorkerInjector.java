/*
 * Member injection helpers that assign an SnsUpdateWorker's preferenceService and snsService
 * fields directly; each one sets only its own field, so a worker needing both has both helpers
 * called on it.
 */
package app.push.sns;

import jalvero.tordeno.app.notification.sns.SnsUpdateWorker;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class SnsUpdateWorkerInjector {
    public static void injectPreferenceService(SnsUpdateWorker snsUpdateWorker, PreferenceServiceImpl preferenceServiceImpl) {
        snsUpdateWorker.preferenceService = preferenceServiceImpl;
    }

    public static void injectSnsService(SnsUpdateWorker snsUpdateWorker, SnsService snsService) {
        snsUpdateWorker.snsService = snsService;
    }
}
