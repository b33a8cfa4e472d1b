/*
 * Opens an MP4 file and turns each track box under its movie box into a Track. A track becomes a
 * CencTrack when its encrypted sample entry carries a scheme type of "cenc" or "cbc1". Tracks are
 * added to the TrackList in box order, and the movie header's matrix is then copied onto the list.
 * An IOException from opening the file propagates to the caller.
 */
package media.mp4;

import isoutil.BoxPath;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.b_2;

import iso.IsoFileWrapper;

import java.io.File;
import java.io.IOException;

import tracks.CencTrack;
import tracks.Track;
import tracks.TrackList;

public final class Mp4TrackLoader
{
    public static TrackList loadTracks(String fileName) throws IOException
    {
        b_2 dataSource = new b_2(new File(fileName));
        IsoFileWrapper mp4 = new IsoFileWrapper(dataSource);
        TrackList tracks = new TrackList();
        for (TrackBox trackBox : mp4.getMovieBox().getBoxes(TrackBox.class))
        {
            // A track without this box chain gives null here, and the null check sends it to the
            // plain Track branch.
            SchemeTypeBox sinf = (SchemeTypeBox)BoxPath.find(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            Track track;
            if (sinf != null && (sinf.getSchemeType().equals("cenc") || sinf.getSchemeType().equals("cbc1"))) {
                trackBox.getTrackHeaderBox().getTrackId();
                track = new CencTrack(trackBox, new IsoFileWrapper[0]);
            } else {
                trackBox.getTrackHeaderBox().getTrackId();
                track = new Track(trackBox, new IsoFileWrapper[0]);
            }
            tracks.addTrack(track);
        }
        tracks.matrix = mp4.getMovieBox().getMovieHeaderBox().getMatrix();
        return tracks;
    }
}
