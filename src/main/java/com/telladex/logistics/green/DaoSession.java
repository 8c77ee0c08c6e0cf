/*
 * Holds one CartFoodDao per session. The constructor copies the master's CartFood configuration,
 * gives the copy its own identity scope of the requested type, and registers the DAO for CartFood
 * entities.
 */
package com.telladex.logistics.green;

import android.database.sqlite.SQLiteDatabase;

import com.telladex.logistics.data.CartFood;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAO instances.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cartFoodConfig;

    private final CartFoodDao cartFoodDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity scope stays separate from other sessions built on
        // the same master.
        cartFoodConfig = daoConfigMap.get(CartFoodDao.class).clone();
        cartFoodConfig.initIdentityScope(type);

        cartFoodDao = new CartFoodDao(cartFoodConfig, this);

        registerDao(CartFood.class, cartFoodDao);
    }
    
}
