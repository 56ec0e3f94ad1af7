/*
 * Turns a Project into the ProjectDetailModel the intro screen renders. toProjectDetailModel
 * copies the text and URL fields straight across, converts the intro attachments into image or
 * video media items, and builds the shot models through ShotDetailMapper. It then uses the
 * Context's resources to turn the contributor count and the duration in seconds into localized
 * display strings, so the Context must be usable for resource lookups whenever the mapper runs.
 */
package io.velsavio.capture.feature.projectintro.model;

import android.content.Context;
import android.content.res.Resources;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.model.ProjectAttachment;
import io.velsavio.capture.model.VideoMediaItem;
import io.velsavio.capture.mapping.DurationFormatter;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectDetailModelMapper {
    private final ShotDetailMapper shotDetailModelMapper;
    private final MediaMapper mediaItemMapper;
    private final Context context;
    private final DurationFormatter timeMapper;

    /**
     * Throws if the project is null. It also passes on the IllegalStateException from
     * mapAttachments when any attachment has an unknown media type, so one bad attachment fails
     * the whole mapping.
     */
    public final ProjectDetailModel toProjectDetailModel(Project item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        String id = item.id;
        String title = item.title;
        String description = item.introText;
        String backgroundUrl = item.backgroundUrl;
        String tosUrl = item.termsUrl;
        String privacyUrl = item.privacyUrl;
        List attachments = mapAttachments(item.introAttachments);
        List shots = ShotDetailMapper.mapShotsWithDefaults(this.shotDetailModelMapper, item.shotItems);
        String partnerName = item.partnerName;
        Resources resources = this.context.getResources();
        int plurals = R.plurals.project_detail_contributors;
        // The contributor count both selects the plural form and fills the first placeholder, with
        // the contribution count as the second. For example, 3 contributors and 12 contributions
        // pick the locale's form for 3 and format with 3 and 12.
        Object[] formatArgs = new Object[]{item.contributors, item.contributions};
        String quantityString = resources.getQuantityString(plurals, item.contributors, formatArgs);
        Intrinsics.checkExpressionValueIsNotNull(quantityString, "context.resources.getQua…ntributions\n            )");
        String contributions = quantityString;
        // item.duration is read as seconds, formatted by the DurationFormatter, and then inserted
        // into the duration template.
        String duration = this.context.getString(R.string.velsavio_project_detail_duration_template, new Object[]{this.timeMapper.formatDuration(item.duration, TimeUnit.SECONDS)});
        Intrinsics.checkExpressionValueIsNotNull(duration, "context.getString(\n     …it.SECONDS)\n            )");
        String durationText = duration;
        return new ProjectDetailModel(id, title, description, backgroundUrl, tosUrl, privacyUrl, attachments, shots, partnerName, contributions, durationText);
    }

    private static List mapAttachments(List receiver) {
        Iterable attachments = (Iterable) receiver;
        // Presizes the result to the source size when the source is a Collection, and to 10
        // otherwise.
        Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(attachments, 10)));
        Iterator iterator = attachments.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ProjectAttachment attachment = (ProjectAttachment) element;
            MediaItem mediaItem;
            // Media types are matched exactly and case-sensitively, so "Photo" would not match.
            if (attachment.mediaType.equals("photo")) {
                     mediaItem = (MediaItem)(new ImageMediaItem(attachment.thumbnailUrl, attachment.downloadUrl));
            } else {
                boolean streamMissing;
                if (attachment.mediaType.equals("video")) {
                    // A zero-length stream URL falls back to the download URL as the third
                    // argument, giving VideoMediaItem(thumbnailUrl, downloadUrl, downloadUrl). A
                    // non-empty stream URL is used as is.
                    VideoMediaItem video = new VideoMediaItem(attachment.thumbnailUrl, attachment.downloadUrl, (streamMissing = ((CharSequence)attachment.streamUrl).length() == 0) ? attachment.downloadUrl : attachment.streamUrl);
                    mediaItem = (MediaItem) video;
                } else {
                    throw (new IllegalStateException("Invalid Media Type"));
                }
            }

            destination.add(mediaItem);
        }

        return (List) destination;
    }

    public ProjectDetailModelMapper(ShotDetailMapper shotDetailModelMapper,
                                    MediaMapper mediaItemMapper,
                                    Context context,
                                    DurationFormatter timeMapper) {
        Intrinsics.checkParameterIsNotNull(shotDetailModelMapper, "shotDetailModelMapper");
        Intrinsics.checkParameterIsNotNull(mediaItemMapper, "mediaItemMapper");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(timeMapper, "timeMapper");

        this.context = context;
        this.timeMapper = timeMapper;
        this.shotDetailModelMapper = shotDetailModelMapper;
        this.mediaItemMapper = mediaItemMapper;
    }
}
