/*
 * Provides the API configuration as a BehaviorSubject, which replays its latest value to new
 * subscribers, plus title, subtitle and description text for each feed type.
 */
package jalvero.tordeno.base.core.service;

import jalvero.tordeno.base.service.PreferenceServiceImpl;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import starship.json.ApiConfig;

public interface ResourceService {
     BehaviorSubject<ApiConfig> getResourceProvider();

     String getTitle(PreferenceServiceImpl.PreferenceTypes.FeedType feedType);

     String getSubtitle(PreferenceServiceImpl.PreferenceTypes.FeedType feedType);

     String getDescription(PreferenceServiceImpl.PreferenceTypes.FeedType feedType);
}
