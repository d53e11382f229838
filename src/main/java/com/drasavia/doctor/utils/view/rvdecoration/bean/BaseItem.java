package com.drasavia.doctor.utils.view.rvdecoration.bean;

/**
 * Base of the beans listed under the grouped (letter header) decoration, e.g. LocalAddressBookBean
 * and ChoosePlaceBean. The beans carry their own fields; this base adds no state of its own, so
 * nothing has to be parcelled for it.
 */
public class BaseItem {
}
