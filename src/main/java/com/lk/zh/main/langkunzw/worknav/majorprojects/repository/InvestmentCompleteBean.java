package com.lk.zh.main.langkunzw.worknav.majorprojects.repository;

import com.lk.zh.main.langkunzw.httputils.result.Result;

/**
 * Reply of GET Liems/webservice/countDepartMSchedule. No screen calls that endpoint; BaseObserver
 * reads only the Result envelope (success, message), so the type adds no fields.
 */
public class InvestmentCompleteBean extends Result {
}
