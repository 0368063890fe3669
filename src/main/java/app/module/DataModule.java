package app.module;

import android.content.Context;

import androidx.room.Room;

import com.quaronix.listsformagazine.db.MainDatabase;

import app.db.dao.BasketDao;
import app.db.dao.TableDao;

/** Database bindings: the one MainDatabase and its DAOs. */
public final class DataModule {
  /** File name of the app's Room database. */
  public static final String DATABASE_NAME = "main_database";

  MainDatabase provideMainDatabase(Context context) {
    return Room.databaseBuilder(context, MainDatabase.class, DATABASE_NAME).build();
  }

  TableDao provideTableDao(MainDatabase database) {
    return database.tableDao();
  }

  BasketDao provideBasketDao(MainDatabase database) {
    return database.basketDao();
  }
}
