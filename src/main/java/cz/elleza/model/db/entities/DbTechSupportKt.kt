/*
 * Converts a support record into the TechSupport type. The file annotation lets Java callers reach
 * the function as a static method on a class named DbTechSupportKt.
 */
@file:JvmName("DbTechSupportKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.TechSupport

/**
 * Passes all seventeen values by position in declaration order, so TechSupport's constructor must
 * take them in the same order. Many fields share the type String?, so reordering them there would
 * still compile but swap values. Nulls pass through unchanged.
 */
fun DbTechSupport.toTechSupport() = TechSupport(manufacturerId,
                                                kindId,
                                                modelName,
                                                supplier,
                                                address,
                                                street,
                                                city,
                                                zip,
                                                mail,
                                                web,
                                                phone1,
                                                phone2,
                                                fax,
                                                workHours,
                                                contact,
                                                manufacturer,
                                                country)
