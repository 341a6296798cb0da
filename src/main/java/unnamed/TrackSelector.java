package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The tracks of one type to choose from. */
public final class TrackSelector {
    private TrackSelector() {
    }

    /** Every track of the type, labelled by its language, or "Track n" counting from 1 when unknown. */
    public static List<TrackOption> optionsOf(TracksInfo tracks, int type) {
        List<TrackOption> options = new ArrayList<>();
        for (int group = 0; group < tracks.groups.size(); group++) {
            TrackEntry entry = (TrackEntry) tracks.groups.get(group);
            if (entry.format.type != type) {
                continue;
            }
            for (int index = 0; index < entry.format.languages.length; index++) {
                String language = entry.format.languages[index];
                String label = language != null ? language : "Track " + (options.size() + 1);
                options.add(new TrackOption(group, index, label, !entry.supported[index]));
            }
        }
        return options;
    }
}
