package com.rennonex.android.reportit.domain;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rennonex.android.edudocs.IDCard;

import java.util.List;

/**
 * Downloaded ID cards, keyed by QR code; saving a card again replaces the stored one.
 */
@Dao
public interface EduDocsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertIDCard(IDCard card);

    @Query("SELECT * FROM idcards")
    List<IDCard> getIDCards();

    @Query("SELECT * FROM idcards")
    LiveData<List<IDCard>> getIDCardsLiveData();
}
