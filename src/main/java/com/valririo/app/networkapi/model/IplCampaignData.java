/*
 * Groups the data for a match-prediction campaign screen: upcoming and current matches, prizes,
 * the user's bids, leaderboards, winners and campaign text. Gson binds each part from its
 * snake_case key. Several entries come both as one object and as a list under separate keys
 * (user_bid and user_bids, current_match and current_matches, current_user_bid and
 * current_user_bids), so a response may fill either, both or neither. Missing keys leave lists and
 * objects null, not empty.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IplCampaignData {
    @SerializedName("upcoming_matches")
    public List<MatchInfo> upcomingMatches;
    @SerializedName("upcoming_prizes")
    public List<UpcomingPrizes> upcomingPrizes;
    @SerializedName("user_bid")
    public UserBid userBid;
    @SerializedName("user_bids")
    public List<UserBid> userBids;
    @SerializedName("leaderboards")
    public List<LeaderBoard> leaderboards;
    @SerializedName("current_matches")
    public List<CurrentMatch> currentMatches;
    @SerializedName("cricket_cashback_details")
    public CricketCashbackDetails cricketCashbackDetails;
    @SerializedName("current_match")
    public CurrentMatch currentMatch;
    @SerializedName("winner_teams")
    public List<MatchInfo> winnerTeams;
    @SerializedName("current_user_bids")
    public List<CurrentUserBid> currentUserBids;
    @SerializedName("current_user_bid")
    public CurrentUserBid currentUserBid;
    @SerializedName("amazon_winners")
    public List<AmazonWinners> amazonWinners;

    public static class AmazonWinners {
        @SerializedName("name")
        public String name;
        @SerializedName("image_url")
        public String imageUrl;
    }

    /**
     * team is a bare int with no further fields here; a missing key reads as 0.
     */
    public static class CurrentUserBid {
        @SerializedName("team")
        public int team;
    }

    public static class LeaderBoard {
        @SerializedName("name")
        public String name;
        /**
         * Points arrive as an int; a missing key reads as 0.
         */
        @SerializedName("points")
        public int points;
    }

    public static class Team {
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
        @SerializedName("logo")
        public String logo;
        @SerializedName("id")
        public int id;
    }

    public static class CricketCashbackDetails {
        @SerializedName("about_campaign")
        public String aboutCampaign;
        @SerializedName("terms")
        public String terms;
        @SerializedName("mobile_banner_image")
        public String mobileBannerImage;
    }

    /**
     * Teams, winner and the user's pick are plain strings here, whereas CurrentMatch holds its
     * teams as Team objects. No code in these classes links the two shapes.
     */
    public static class MatchInfo {
        @SerializedName("match_time")
        public String matchTime;
        @SerializedName("match_date")
        public String matchDate;
        @SerializedName("team1")
        public String team1;
        @SerializedName("team2")
        public String team2;
        @SerializedName("winner")
        public String winner;
        @SerializedName("user_predict")
        public String userPredict;
    }

    public static class UpcomingPrizes {
        @SerializedName("store_name")
        public String storeName;
        @SerializedName("store_logo")
        public String storeLogo;
        @SerializedName("link")
        public String link;
        @SerializedName("cashback")
        public String cashback;
        @SerializedName("transaction_type")
        public String transactionType;
    }

    /**
     * matchDraw and won are primitive booleans, so a missing key reads as false and cannot be told
     * apart from an explicit false.
     */
    public static class UserBid {
        @SerializedName("match_date")
        public String matchDate;
        @SerializedName("match_time")
        public String matchTime;
        @SerializedName("team1")
        public String team1;
        @SerializedName("team2")
        public String team2;
        @SerializedName("winner_team")
        public String winnerTeam;
        @SerializedName("type")
        public String type;
        @SerializedName("store_name")
        public String storeName;
        @SerializedName("store_slug")
        public String storeSlug;
        @SerializedName("store_logo")
        public String storeLogo;
        @SerializedName("cashback")
        public String cashback;
        @SerializedName("terms")
        public String terms;
        @SerializedName("match_draw")
        public boolean matchDraw;
        @SerializedName("won")
        public boolean won;
    }

    public static class CurrentMatch {
        @SerializedName("match_date")
        public String matchDate;
        @SerializedName("current_date")
        public boolean currentDate;
        /**
         * Here team1 and team2 are nested Team objects with code, name, logo and id, not plain
         * strings as in MatchInfo and UserBid.
         */
        @SerializedName("team1")
        public Team team1;
        @SerializedName("team2")
        public Team team2;
        public Boolean predict;
    }
}
