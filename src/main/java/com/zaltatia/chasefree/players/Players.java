package com.zaltatia.chasefree.players;

import android.content.Context;

import com.zaltatia.chasefree.MainActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Players Holder
 * So that we can perform all of our persistent player updating and retrieving from
 * one place
 *
 */
public class Players {
    /**
     * the name of the file to persist to
     */
    private static final String PLAYER_FILE = "players";

    /**
     * static limit to the number of players that can be persisted at once
     */
    private static final int PLAYER_LIMIT = 100;


    /**
     * Holds two kinds of key: "PLAYER_SELECT_n" slots and player names, both mapping to the same
     * Player objects.
     */
    private HashMap<String, Player> mPlayers;

    private MainActivity mContext;

    public Players(MainActivity context, boolean newPlayers) {
        mContext = context;
        if (newPlayers) {
            setup();
        } else {
            loadPlayers();
        }
    }

    /**
     * HashMap accepts a null key, so a saved file may contain one; it is dropped before use and
     * before saving.
     */
    private void validatePlayers() {
        if (MainActivity.DEBUG_VARS.LOG_UNUSUALS && mPlayers.containsKey(null)) {
            MainActivity.DEBUG_VARS.log("Player with null name found in players,  removing");
        }
        mPlayers.remove(null);
        if (MainActivity.DEBUG_VARS.LOG_UNUSUALS && mPlayers.containsKey(null)) {
            MainActivity.DEBUG_VARS.log("null player not removed");
        }
    }

    /**
     * load player info from the file into the mPlayers Hashmap
     */
    @SuppressWarnings("unchecked")
    public void loadPlayers() {
        try (FileInputStream fis = mContext.openFileInput(PLAYER_FILE);
                ObjectInputStream ois = new ObjectInputStream(fis)) {
            mPlayers = (HashMap<String, Player>) ois.readObject();

            //check for null entries and remove them
            validatePlayers();

        } catch (Exception e) {
            // Any failure, a missing file included, falls through to setup, which replaces the
            // stored players with the defaults.
            if (e instanceof FileNotFoundException) {
                MainActivity.DEBUG_VARS.log("Initialising Players");
            } else {
                e.printStackTrace();
            }

            setup();
        }
    }

    /**
     * write the static mPlayers Hashmap to the file
     */
    public void savePlayers() {
        validatePlayers();
        try (FileOutputStream fos = mContext.openFileOutput(PLAYER_FILE, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(mPlayers);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * clear mPlayers and initialise relevant pointers
     */
    public void setup() {
        // The map must exist before getPlayer runs. Each call adds an entry under the name "PLAYER
        // n" as well as the slot, and saves.
        mPlayers = new HashMap<String, Player>();
        mPlayers.put("PLAYER_SELECT_0", getPlayer("PLAYER 1"));
        mPlayers.put("PLAYER_SELECT_1", getPlayer("PLAYER 2"));
        mPlayers.put("PLAYER_SELECT_2", getPlayer("PLAYER 3"));
        mPlayers.put("PLAYER_SELECT_3", getPlayer("PLAYER 4"));
        savePlayers();
    }

    /**
     * get the Player for the given name,
     * creating and adding a new one if none exists
     *
     * @param name the name of the target
     * @return the Player
     */
    public Player getPlayer(String name) {
        Player p = mPlayers.get(name);
        if (p == null) {
            p = new Player(name);
            addPlayer(p);
        }
        return p;
    }

    /**
     * add the target player to mPlayers
     * kicks off oldest player if needed to maintain cap
     *
     * @param p the Player to persist
     */
    public void addPlayer(Player p) {
        if (MainActivity.DEBUG_VARS.LOG_UNUSUALS && p.name() == null) {
            MainActivity.DEBUG_VARS.log("Trying to add player with null name");
        }
        // The check is only for equality, so each add evicts at most one entry. The cap counts
        // slot keys as well as name keys.
        if (mPlayers.size() == PLAYER_LIMIT) {
            Set<Map.Entry<String, Player>> mSet = mPlayers.entrySet();
            Iterator<Map.Entry<String, Player>> playerIterator = mSet.iterator();
            // Only a player whose lastUse is strictly earlier than now can be picked.
            long oldest = System.currentTimeMillis();//latest
            Player toRemove = null;
            while (playerIterator.hasNext()) {
                Player tPlayer = playerIterator.next().getValue();
                if (tPlayer.lastUse() < oldest) {
                    oldest = tPlayer.lastUse();
                    toRemove = tPlayer;
                }
            }
            // Only the name key is removed; slot keys pointing at the same player remain.
            mPlayers.remove(toRemove.name());
        }

        // An existing player with the same name is replaced.
        mPlayers.put(p.name(), p);
        savePlayers();
    }

    /**
     * update the info for the Player that has been sent through
     *
     * @param p as constructed externally
     */
    public void updatePlayer(Player p) {
        mPlayers.put(p.name(), p);
        savePlayers();
    }

    public String[] getPlayerNames(int numberOfPlayers) {
        String[] p = new String[numberOfPlayers];

        //quick sanity test that we can drive on from here, can't proceed without player 1 regardless
        if (mPlayers.get("PLAYER_SELECT_0").name() == null) {
            setup();//we want to initialise and instantiate
        }

        for (int i = 0; i < numberOfPlayers; i++) {
            p[i] = mPlayers.get("PLAYER_SELECT_" + i).name();
        }

        return p;
    }

    /**
     * set the players into the mPlayers HashMap for persisting on the point of beginning the game,
     * updating their "last used" date.
     *
     * @param mPlayerNames
     */
    public void setPlayers(String[] mPlayerNames) {
        int l = mPlayerNames.length;
        //we should have names waiting here from the Player Selection Screen
        //so just put them in there
        for (int i = 0; i < l; i++) {
            Player p = getPlayer(mPlayerNames[i]);
            p.refreshLastUse();
            // getPlayer returns the same object as above, so slot i now shares the refreshed
            // player.
            mPlayers.put("PLAYER_SELECT_" + i, getPlayer(mPlayerNames[i]));
        }
        savePlayers();
    }

    /**
     * return the Players with names for an Arraylist for reading their info into the stats screen
     *
     * @return the Arraylist
     */
    public ArrayList<Player> getStatsPlayers() {
        validatePlayers();
        ArrayList<Player> retList = new ArrayList<Player>();
        Set<Map.Entry<String, Player>> mSet = mPlayers.entrySet();
        Iterator<Map.Entry<String, Player>> playerIterator = mSet.iterator();
        while (playerIterator.hasNext()) {
            Player tPlayer = playerIterator.next().getValue();
            // Players with no games are left out of the stats.
            if (tPlayer.numGames > 0) {
                //compare their index to each player in the retLsit and if larger than add in front
                //this performs an insertion sort when loading the stats
                boolean added = false;
                // Order: totalCashWon descending, then name ascending. size is fixed before the
                // loop, so an insert does not extend the scan.
                int size = retList.size();
                for (int i = 0; i < size; i++) {
                    //compare the players and add this one where appropriate
                    if (!added) {
                        if (retList.get(i).totalCashWon == tPlayer.totalCashWon) {
                            int comp = retList.get(i).name().compareTo(tPlayer.name());
                            // The same Player can be reached through both a slot key and its name
                            // key; an equal name marks it as already listed.
                            if (comp == 0) {
                                added = true;
                            } else if (comp > 0) {
                                retList.add(i, tPlayer);
                                added = true;
                            }
                        } else if (retList.get(i).totalCashWon < tPlayer.totalCashWon) {
                            retList.add(i, tPlayer);
                            added = true;
                        }
                    }
                }

                //not placed before any existing entry, so append at the end
                if (!added) {
                    retList.add(tPlayer);
                }
            }
        }
        return retList;
    }

}
