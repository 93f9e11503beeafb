package com.lk.zh.main.langkunzw.worknav.majorprojects.repository.newbean;

/**
 * Reply of GET api/majorProject/getXmByJdzt. No screen calls that endpoint and no code reads the
 * reply, so the type carries no fields (Gson skips keys it has no field for).
 */
public class WorkStateBean {
}
