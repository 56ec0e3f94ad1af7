/*
 * Turns project shot items into display models. It builds an uploads string from the shot's total
 * contributions and the user's own count, and a duration string from a value in seconds passed
 * through the duration formatter. mapShots looks up each user count by shot title.
 */
package io.velsavio.capture.feature.projectdetail.adapter;

import android.content.Context;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.mapping.DurationFormatter;
import io.velsavio.capture.model.ProjectShotItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ShotDetailMapper {
    private final Context context;
    private final DurationFormatter mapper;

    public ShotDetailMapper(Context context, DurationFormatter mapper) {
        this.context = context;
        this.mapper = mapper;
    }

    public final ShotDetailModel toShotDetail(ProjectShotItem item, int userContribution) {
        // The template receives the total first and then the user's count, e.g. total 12 and user
        // 3 in that order.
        String uploads = context.getString(R.string.velsavio_shot_detail_uploads_template,
                Integer.valueOf(item.totalContributions), Integer.valueOf(userContribution));
        String duration = context.getString(R.string.velsavio_shot_detail_duration_template,
                mapper.formatDuration(item.duration, TimeUnit.SECONDS));
        return new ShotDetailModel(item.id, item.title, item.description, item.sample, duration, uploads);
    }

    /**
     * Maps with an empty contribution map, so every model shows a user count of 0.
     */
    public static List<ShotDetailModel> mapShotsWithDefaults(ShotDetailMapper mapper, List<ProjectShotItem> items) {
        return mapper.mapShots(items, Collections.emptyMap());
    }

    public final List<ShotDetailModel> mapShots(List<ProjectShotItem> items,
            Map<String, Integer> contributionsPerShot) {
        List<ShotDetailModel> shots = new ArrayList<>(items.size());
        for (ProjectShotItem item : items) {
            // The count is keyed by title, not id, so shots with equal titles share one count. A
            // title with no entry gives 0.
            Integer contribution = contributionsPerShot.get(item.title);
            shots.add(toShotDetail(item, contribution != null ? contribution.intValue() : 0));
        }
        return shots;
    }
}
