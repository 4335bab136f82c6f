/*
 * Turns a JabberGuestCall.CallStatistics snapshot into display strings for the audio, video and
 * presentation streams, and saves or removes a text file of them. Each public text builder picks
 * an item list and adds a localized title. getMediaStatisticsByItems then asks getItemValues for a
 * transmit/receive pair per item. getItemValues dispatches on media type to a per-stream
 * extractor, then passes both values through validators that read the JabberGuestCall singleton's
 * current mute and remote-activity state. Results therefore depend on call state at the moment of
 * the call, not only on the snapshot, and missing or suppressed values come back as the dash
 * placeholder.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;

import java.io.File;
import java.io.PrintWriter;
import java.text.DecimalFormat;

public class CallStatisticsHelper {

    /**
     * Placeholder shown for any value that is null, empty, not applicable to the stream, or hidden
     * because there is no call instance, local media is muted or remote media is inactive.
     */
    public static final String STATISTIC_ITEM_DEFAULT_VALUE =  "-";

    /**
     * Built once when the class is initialized, from the external storage root:
     * ConnectionStatistic.txt inside a JabberGuest folder there.
     */
    public static final String STATISTIC_FILE_PATH =
            Environment.getExternalStorageDirectory().toString()
                    + File.separator + "JabberGuest"
                    + File.separator + "ConnectionStatistic.txt";

    /**
     * Order matters: the list adapter indexes values() with the pager's tab ids, so VIDEO, AUDIO
     * and PRESENTATION must stay at ordinals 0, 1 and 2.
     */
    public enum STATISTICS_MEDIA_TYPE {
        VIDEO, AUDIO, PRESENTATION
    }

    /**
     * Every constant has a label in getTagNameByType; Resolution and FrameRate only yield values
     * for video and presentation.
     */
    public enum STATISTICS_DATA_ITEM_TYPE {
        Protocol, Resolution, FrameRate, Packets, TotalPercentPacketLoss, CurrentPercentPacketLoss,
        Jitter, ChannelRate, RoundTrip
    }

    /**
     * Same rows as the video list minus Resolution and FrameRate, which the audio extractor does
     * not fill. A new array is returned per call, so a caller changing it affects no other caller.
     */
    private static STATISTICS_DATA_ITEM_TYPE[] getAudioItems() {
        return new STATISTICS_DATA_ITEM_TYPE[] {
                STATISTICS_DATA_ITEM_TYPE.Protocol,
                STATISTICS_DATA_ITEM_TYPE.Packets,
                STATISTICS_DATA_ITEM_TYPE.TotalPercentPacketLoss,
                STATISTICS_DATA_ITEM_TYPE.CurrentPercentPacketLoss,
                STATISTICS_DATA_ITEM_TYPE.Jitter,
                STATISTICS_DATA_ITEM_TYPE.ChannelRate,
                STATISTICS_DATA_ITEM_TYPE.RoundTrip
        };
    }

    /**
     * The order here is the order in which rows appear in the copied text for video and
     * presentation.
     */
    private static STATISTICS_DATA_ITEM_TYPE[] getVideoAndPresentationItems() {
        return new STATISTICS_DATA_ITEM_TYPE[] {
                STATISTICS_DATA_ITEM_TYPE.Protocol,
                STATISTICS_DATA_ITEM_TYPE.Resolution,
                STATISTICS_DATA_ITEM_TYPE.FrameRate,
                STATISTICS_DATA_ITEM_TYPE.Packets,
                STATISTICS_DATA_ITEM_TYPE.TotalPercentPacketLoss,
                STATISTICS_DATA_ITEM_TYPE.CurrentPercentPacketLoss,
                STATISTICS_DATA_ITEM_TYPE.Jitter,
                STATISTICS_DATA_ITEM_TYPE.ChannelRate,
                STATISTICS_DATA_ITEM_TYPE.RoundTrip
        };
    }

    /**
     * Returns the audio title formatted with centerName on its own line, followed by the transmit
     * block and then the receive block.
     */
    public static String getAudioMediaStatistics(Context context,
                                                 JabberGuestCall.CallStatistics callStatistics,
                                                 String centerName) {
        STATISTICS_DATA_ITEM_TYPE[] items = getAudioItems();
        StringBuilder builder = new StringBuilder();
        // The title resource is used as a format string, so it needs a placeholder for centerName
        // or the name is silently dropped.
        String audioTitle = String.format(context.getString(
                R.string.jgsdk_call_statistics_copy_audio_title), centerName);
        builder.append(audioTitle).append("\n");
        builder.append(getMediaStatisticsByItems(context,
                callStatistics, STATISTICS_MEDIA_TYPE.AUDIO, items));
        return builder.toString();
    }

    /**
     * Same layout as the audio text but with the video title and the full nine-item list, so
     * Resolution and FrameRate rows are included.
     */
    public static String getVideoMediaStatistics(Context context,
                                                 JabberGuestCall.CallStatistics callStatistics,
                                                 String centerName) {
        STATISTICS_DATA_ITEM_TYPE[] items = getVideoAndPresentationItems();
        StringBuilder builder = new StringBuilder();
        String videoTitle = String.format(context.getString(
                R.string.jgsdk_call_statistics_copy_video_title), centerName);
        builder.append(videoTitle).append("\n");
        builder.append(getMediaStatisticsByItems(context,
                callStatistics, STATISTICS_MEDIA_TYPE.VIDEO, items));
        return builder.toString();
    }

    /**
     * Uses the screen share title resource; every transmit line shows the dash because the
     * presentation extractor leaves transmit empty.
     */
    public static String getPresentationMediaStatistics(Context context,
                                                        JabberGuestCall.CallStatistics callStatistics,
                                                        String centerName) {
        STATISTICS_DATA_ITEM_TYPE[] items = getVideoAndPresentationItems();
        StringBuilder builder = new StringBuilder();
        String shareTitle = String.format(context.getString(
                R.string.jgsdk_call_statistics_screen_share_title), centerName);
        builder.append(shareTitle).append("\n");
        builder.append(getMediaStatisticsByItems(context,
                callStatistics, STATISTICS_MEDIA_TYPE.PRESENTATION, items));
        return builder.toString();
    }

    /**
     * Builds two blocks in one pass: all transmit lines, a blank line, then all receive lines.
     * Each line is the localized direction word, four spaces, the item label, a colon and the
     * value, so a jitter of 12 ends that line in ": 12 ms".
     */
    private static String getMediaStatisticsByItems(Context context, JabberGuestCall.CallStatistics callStatistics,
            STATISTICS_MEDIA_TYPE mediaType, STATISTICS_DATA_ITEM_TYPE[] items) {
        StringBuilder transmitBuilder = new StringBuilder();
        StringBuilder receiveBuilder = new StringBuilder();
        for (STATISTICS_DATA_ITEM_TYPE item : items) {
            // One lookup per item supplies both directions, so the transmit and receive lines for
            // an item come from the same validation pass.
            String[] values  = getItemValues(mediaType, callStatistics, item);
            transmitBuilder.append(context.getString(R.string.jgsdk_call_statistics_transmit));
            transmitBuilder.append("    ");
            transmitBuilder.append(context.getString(getTagNameByType(item))).append(": ")
                    .append(values[0]).append("\n");
            receiveBuilder.append(context.getString(R.string.jgsdk_call_statistics_receive));
            receiveBuilder.append("    ");
            receiveBuilder.append(context.getString(getTagNameByType(item))).append(": ")
                    .append(values[1]).append("\n");
        }
        StringBuilder totalString = new StringBuilder();
        totalString.append(transmitBuilder).append("\n").append(receiveBuilder);
        return totalString.toString();
    }

    /**
     * Public so the list adapter can fetch a single row. Index 0 is transmit and index 1 is
     * receive; both go through the validators, so neither slot is returned null or empty.
     */
    public static String[] getItemValues(STATISTICS_MEDIA_TYPE mediaType,
                                         JabberGuestCall.CallStatistics callStatistics,
                                         STATISTICS_DATA_ITEM_TYPE itemType) {
        // Replaced in every branch below, since all three media types are handled.
        String[] values = new String[2];
        switch (mediaType) {
            case AUDIO:
                values = getAudioItemValues(callStatistics, itemType);
                break;
            case VIDEO:
                values = getVideoItemValues(callStatistics, itemType);
                break;
            case PRESENTATION:
                values = getPresentationItemValues(callStatistics, itemType);
                break;
        }
        // Validation runs after extraction so that current call state can override any extracted
        // value.
        values[0] = validateTransmitValue(mediaType, values[0]);
        values[1] = validateReceiveValue(mediaType, values[1]);
        return values;
    }

    /**
     * Checks run in order: with no call instance everything is hidden; muted local audio hides
     * audio transmit values and muted local video hides video transmit values. Presentation
     * transmit is not suppressed here, but it arrives empty and becomes the dash at the final
     * check.
     */
    private static String validateTransmitValue(STATISTICS_MEDIA_TYPE mediaType,
                                                String value) {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call == null) {
            value = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        } else if (mediaType == STATISTICS_MEDIA_TYPE.AUDIO &&
                JabberGuestCall.getInstance().isAudioMuted()){
            value = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        } else if (mediaType == STATISTICS_MEDIA_TYPE.VIDEO &&
                JabberGuestCall.getInstance().isVideoMuted()) {
            value = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        }
        // Also catches nulls from extractor cases that do not apply, such as Resolution for audio.
        return TextUtils.isEmpty(value)
                ? CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE
                : value;
    }

    /**
     * The receive side hides video when remote video is inactive and presentation when the remote
     * screen share is inactive; audio receive values pass unless there is no call instance.
     */
    private static String validateReceiveValue(STATISTICS_MEDIA_TYPE mediaType,
                                               String value) {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call == null) {
            value = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        } else if (mediaType == STATISTICS_MEDIA_TYPE.VIDEO &&
                !JabberGuestCall.getInstance().isRemoteVideoActive()) {
            value = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        } else if (mediaType == STATISTICS_MEDIA_TYPE.PRESENTATION &&
                !JabberGuestCall.getInstance().isRemoteScreenShareActive()) {
            value = CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE;
        }
        return TextUtils.isEmpty(value)
                ? CallStatisticsHelper.STATISTIC_ITEM_DEFAULT_VALUE
                : value;
    }

    /**
     * Reads audio fields from the snapshot. Item types without an audio case fall to default and
     * leave both slots null, which the validators turn into the dash.
     */
    private static String[] getAudioItemValues(JabberGuestCall.CallStatistics callStatistics,
                                               STATISTICS_DATA_ITEM_TYPE itemType) {
        String[] values = new String[2];
        switch (itemType) {
            case Protocol:
                values[0] = callStatistics.audioTransmitCodecName;
                values[1] = callStatistics.audioReceiveCodecName;
                break;
            case Packets:
                values[0] = String.valueOf(callStatistics.audioTransmitSentPackets);
                values[1] = String.valueOf(callStatistics.audioReceivePacketsReceived);
                break;
            case TotalPercentPacketLoss:
                values[0] = createPercentString(callStatistics.audioTransmitCumPercentLost);
                values[1] = createPercentString(callStatistics.audioReceiveCumPercentLost);
                break;
            case CurrentPercentPacketLoss:
                values[0] = createPercentString(callStatistics.audioTransmitPercentLost);
                values[1] = createPercentString(callStatistics.audioReceivePercentLost);
                break;
            case Jitter:
                values[0] = String.valueOf(callStatistics.audioTransmitJitter)
                        + getItemUnit(itemType);
                values[1] = String.valueOf(callStatistics.audioReceiveJitter)
                        + getItemUnit(itemType);
                break;
            case ChannelRate:
                // The bitrate is divided by 1024 before the kbps unit is appended, so 65536 is
                // shown as 64.
                values[0] = String.valueOf(callStatistics.audioTransmitBitrate / 1024)
                        + getItemUnit(itemType);
                values[1] = String.valueOf(callStatistics.audioReceiveBitrate / 1024)
                        + getItemUnit(itemType);
                break;
            case RoundTrip:
                values[0] = String.valueOf(callStatistics.audioTransmitRoundTrip) +
                        getItemUnit(itemType);
                // Round trip is only reported for transmit; receive gets the dash directly.
                values[1] = STATISTIC_ITEM_DEFAULT_VALUE;
                break;
            default:
                break;
        }
        return values;
    }

    /**
     * Video counterpart of the audio extractor, adding Resolution as width x height and FrameRate
     * in fps.
     */
    private static String[] getVideoItemValues(JabberGuestCall.CallStatistics callStatistics,
                                               STATISTICS_DATA_ITEM_TYPE itemType) {

        String[] values = new String[2];
        switch (itemType) {
            case Protocol:
                values[0] = callStatistics.videoTransmitCodecName;
                values[1] = callStatistics.videoReceiveCodecName;
                break;
            case Packets:
                values[0] = String.valueOf(callStatistics.videoTransmitSentPackets);
                values[1] = String.valueOf(callStatistics.videoReceivePacketsReceived);
                break;
            case TotalPercentPacketLoss:
                values[0] = createPercentString(callStatistics.videoTransmitCumPercentLost);
                values[1] = createPercentString(callStatistics.videoReceiveCumPercentLost);
                break;
            case CurrentPercentPacketLoss:
                values[0] = createPercentString(callStatistics.videoTransmitPercentLost);
                values[1] = createPercentString(callStatistics.videoReceivePercentLost);
                break;
            case Jitter:
                values[0] = String.valueOf(callStatistics.videoTransmitJitter)
                        + getItemUnit(itemType);
                values[1] = String.valueOf(callStatistics.videoReceiveJitter)
                        + getItemUnit(itemType);
                break;
            case ChannelRate:
                values[0] = String.valueOf(callStatistics.videoTransmitBitrate / 1024)
                        + getItemUnit(itemType);
                values[1] = String.valueOf(callStatistics.videoReceiveBitrate / 1024)
                        + getItemUnit(itemType);
                break;
            case RoundTrip:
                values[0] = String.valueOf(callStatistics.videoTransmitRoundTrip)
                        + getItemUnit(itemType);
                values[1] = STATISTIC_ITEM_DEFAULT_VALUE;
                break;
            // Both directions render as width, "x", height, so 1280 and 720 give 1280x720; zero
            // sizes print as 0x0, because only null or empty strings become the dash.
            case Resolution:
                int txWidth = callStatistics.videoTransmitFrameWidth;
                int txHeight = callStatistics.videoTransmitFrameHeight;
                StringBuilder rxStringBuilder = new StringBuilder();
                rxStringBuilder.append(callStatistics.videoReceiveFrameWidth)
                        .append('x').append(callStatistics.videoReceiveFrameHeight);
                values[0] = txWidth + "x" +txHeight;
                values[1] = rxStringBuilder.toString();
                break;
            case FrameRate:
                values[0] = String.valueOf(callStatistics.videoTransmitFramesPerSecond)
                        + getItemUnit(itemType);
                values[1] = String.valueOf(callStatistics.videoReceiveFramesPerSecond)
                        + getItemUnit(itemType);
                break;
            default:
                break;
        }
        return values;
    }

    /**
     * Only receive-side share data is read. Transmit is set to the empty string up front so that
     * the validator reports the dash.
     */
    private static String[] getPresentationItemValues(JabberGuestCall.CallStatistics callStatistics,
                                                      STATISTICS_DATA_ITEM_TYPE itemType) {
        String[] values = new String[2];
        values[0] = "";
        switch (itemType) {
            case Protocol:
                values[1] = callStatistics.shareReceiveCodecName;
                break;
            case Packets:
                values[1] = String.valueOf(callStatistics.shareReceivePacketsReceived);
                break;
            case TotalPercentPacketLoss:
                values[1] = createPercentString(callStatistics.shareReceiveCumPercentLost);
                break;
            case CurrentPercentPacketLoss:
                values[1] = createPercentString(callStatistics.shareReceivePercentLost);
                break;
            case Jitter:
                values[1] = String.valueOf(callStatistics.shareReceiveJitter)
                        + getItemUnit(itemType);
                break;
            case ChannelRate:
                values[1] = String.valueOf(callStatistics.shareReceiveBitrate / 1024)
                        + getItemUnit(itemType);
                break;
            case RoundTrip:
                // Shares have no round-trip figure, so the dash is set directly.
                values[1] = STATISTIC_ITEM_DEFAULT_VALUE;
                break;
            case Resolution:
                values[1] = callStatistics.shareReceiveFrameWidth + "x"
                        + callStatistics.shareReceiveFrameHeight;
                break;
            case FrameRate:
                values[1] = String.valueOf(callStatistics.shareReceiveFramesPerSecond)
                        + getItemUnit(itemType);
                break;
        }
        return values;
    }

    /**
     * Protocol, Resolution, Packets and the loss items get an empty unit; the loss items take
     * their percent sign from createPercentString instead.
     */
    private static String getItemUnit(STATISTICS_DATA_ITEM_TYPE itemType) {
        String unit = "";
        switch (itemType) {
            case Jitter:
                unit = " ms";
                break;
            case ChannelRate:
                unit = " kbps";
                break;
            case RoundTrip:
                unit = " ms";
                break;
            case FrameRate:
                unit = " fps";
                break;
        }
        return unit;
    }

    /**
     * Always two decimals, so 3.14159 becomes 3.14% and 0 becomes 0.00%. DecimalFormat follows the
     * default locale, so the decimal separator may be a comma.
     */
    private static String createPercentString(float percent) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(percent) + "%";
    }

    /**
     * Maps each of the nine item types to its label resource id; 0 would only be returned for a
     * constant without a case.
     */
    public static int getTagNameByType(STATISTICS_DATA_ITEM_TYPE itemType) {
        int tagName = 0;
        switch (itemType) {
            case Protocol:
                tagName = R.string.jgsdk_call_statistics_item_procotol;
                break;
            case Packets:
                tagName = R.string.jgsdk_call_statistics_item_packets;
                break;
            case TotalPercentPacketLoss:
                tagName = R.string.jgsdk_call_statistics_item_total_packet_loss;
                break;
            case CurrentPercentPacketLoss:
                tagName = R.string.jgsdk_call_statistics_item_current_packet_loss;
                break;
            case Jitter:
                tagName = R.string.jgsdk_call_statistics_item_jitter;
                break;
            case ChannelRate:
                tagName = R.string.jgsdk_call_statistics_item_channel_rate;
                break;
            case RoundTrip:
                tagName = R.string.jgsdk_call_statistics_item_roundtrip;
                break;
            case Resolution:
                tagName = R.string.jgsdk_call_statistics_item_resolution;
                break;
            case FrameRate:
                tagName = R.string.jgsdk_call_statistics_item_framerate;
                break;
        }
        return tagName;
    }


    /**
     * Replaces the file at filepath with content. It creates missing parent folders, deletes any
     * existing file, creates it again and writes through a PrintWriter using the platform default
     * charset. Any exception is caught and ignored, so the caller cannot tell whether the write
     * happened. The writer is closed in finally if it was opened.
     */
    public static void writeFile(String filepath, String content) {

        File connectionStatisticsFile = new File(filepath);
        File directory = connectionStatisticsFile.getParentFile();
        if (!directory.exists()) {
            directory.mkdirs();
        }
        PrintWriter writer = null;
        try {
            if (connectionStatisticsFile.exists()) {
                connectionStatisticsFile.delete();
            }
            connectionStatisticsFile.createNewFile();
            writer = new PrintWriter(connectionStatisticsFile);
            writer.write(content);
        } catch (Exception ex) {

        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Returns true only when the file existed and File.delete succeeded; a missing file gives
     * false.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }
}
