package com.valbetro.mvm.manager;

import android.content.Context;

import com.valbetro.ezViewX.R;

/**
 * Maps numeric response codes to user-facing messages from string resources. It keeps no state,
 * and both entry points are static, so the class is used without creating an instance.
 */
public class ErrorMsgManager {


    /**
     * 응답코드에 해당하는 메시지를 반환한다.
     *
     * @param codeNumber 에러 코드
     * @return 상황에 맞는 (에러) 메시지 반환
     */
    public static String getErrorMsg(Context context, String codeNumber){

        // Integer.parseInt throws NumberFormatException for null, empty, whitespace-padded,
        // non-digit or out-of-int-range text, so callers must pass digits only. A prefixed form
        // such as "CPS-100" fails, while "0100" parses to 100 and "+100" also parses to 100.
        return getErrorMsg(context, Integer.parseInt(codeNumber));
    }

    /**
     * 응답코드에 해당하는 메시지를 반환한다.
     *
     * @param codeNumber 에러 코드
     * @return 상황에 맞는 (에러) 메시지 반환
     */
    public static String getErrorMsg(Context context, int codeNumber){


        // Every branch, including default, assigns this variable before break. Java's
        // definite-assignment check therefore lets it be returned without an initial value, and a
        // new case left without an assignment will fail to compile.
        String retMsg;//반환될 메시지 변수 (여기에 에러메시지를 만들어간다.)

        // Codes are grouped by range: 0–1 authentication, 100s login user, 111–113 work user,
        // 1100s project, 1200s product, 1300s product group, 1400s production schedule, 1500s and
        // 1600s, 1650s feature and group rules, 1701 reason, 1801–1802 and 2001–2002 device, 1901
        // linked equipment, 2101–2102 socket. The numbering is not contiguous, so adding a code
        // needs its own case; a neighbouring code does not cover it.
        switch (codeNumber) {


            case 0: //인증 실패 CPS-0
                retMsg = context.getString(R.string.LANG_ERROR_CPS_0);
                break;
            // Code 1 deliberately shares the CPS_0 string with code 0. Giving it its own text
            // means adding a string resource and changing this line, not just editing the shared
            // string, which would also change the message for code 0.
            case 1: //인증 실패(필수 Parameter 누락) CPS-1, CPS-0 메시지 사용
                retMsg = context.getString(R.string.LANG_ERROR_CPS_0);
                break;


            case 100: //로그인 정보 확인 CPS-100
                retMsg = context.getString(R.string.LANG_ERROR_CPS_100);
                break;
            case 101: //미인증 사용자 CPS-101
                retMsg = context.getString(R.string.LANG_ERROR_CPS_101);
                break;
            case 102: //해당 사용자 사용 중지 CPS-102
                retMsg = context.getString(R.string.LANG_ERROR_CPS_102);
                break;


            case 111: //업무사용자 사용권 접근 CPS-111
                retMsg = context.getString(R.string.LANG_ERROR_CPS_111);
                break;
            case 112: //업무사용자 사용 중지 CPS-112
                retMsg = context.getString(R.string.LANG_ERROR_CPS_112);
                break;
            case 113: //일치하는 업무사용자가 존재하지 않음 CPS-113
                retMsg = context.getString(R.string.LANG_ERROR_CPS_113);
                break;


            case 1100: //프로젝트 정보 미 존재 CPS-1100
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1100);
                break;
            case 1101: //프로젝트 정보 확인 CPS-1101
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1101);
                break;
            case 1102: //프로젝트 변경 이력 정보 미 존재 CPS-1102
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1102);
                break;
            case 1103: //프로젝트 변경 이력 정보 확인 CPS-1103
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1103);
                break;
            case 1104: //사용자 미 초대 CPS-1104
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1104);
                break;
            case 1105: //프로젝트 정보 확인 CPS-1105
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1105);
                break;
            // Codes 1100, 1106, 1107 and 1108 carry the same description but point to separate
            // string resources. Keep one resource per code, so each message can be reworded on its
            // own without merging cases.
            case 1106: //프로젝트 정보 미 존재 CPS-1106
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1106);
                break;
            case 1107: //프로젝트 정보 미 존재 CPS-1107
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1107);
                break;
            case 1108: //프로젝트 정보 미 존재 CPS-1108
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1108);
                break;
            case 1109: //프로젝트 사용권 확인 CPS-1109
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1109);
                break;
            case 1110: //프로젝트 정보 확인 CPS-1110
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1110);
                break;
            case 1111: //프로젝트 설정 정보 미 존재 CPS-1111
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1111);
                break;
            case 1112: //프로젝트 설정정보 이력 정보 확인 CPS-1112
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1112);
                break;
            case 1113: //프로젝트 설정 정보 미 존재 CPS-1113
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1113);
                break;
            case 1114: //프로젝트 정보 그룹 확인 CPS-1114
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1114);
                break;
            case 1115: //프로젝트 권한 확인 CPS-1115
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1115);
                break;
            case 1116: //프로젝트 복사 실패 CPS-1116
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1116);
                break;
            case 1118: //프로젝트 정보 확인 CPS-1118
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1118);
                break;
            case 1119: //프로젝트 코드 온도 정보 미 존재 CPS-1119
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1119);
                break;
            case 1120: //프로젝트 정보 확인 CPS-1120
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1120);
                break;
            case 1121: //프로젝트 라인 정보 미 존재 CPS-1121
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1121);
                break;
            case 1122: //프로젝트 라인 상태 정보 미 존재 CPS-1122
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1122);
                break;
            case 1123: //프로젝트 정보 확인 CPS-1123
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1123);
                break;
            case 1124: //프로젝트 업체 변경 이력 정보 미 존재 CPS-1124
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1124);
                break;
            case 1125: //프로젝트 정보 확인 CPS-1125
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1125);
                break;
            case 1126: //프로젝트 업체 정보 미 존재 CPS-1126
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1126);
                break;
            case 1127: //프로젝트 업체 길이 정보 미 존재 CPS-1127
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1127);
                break;
            case 1128: //프로젝트 정보 확인 CPS-1128
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1128);
                break;
            case 1129: //프로젝트 연결 정보 미 존재 CPS-1129
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1129);
                break;
            case 1130: //프로젝트 업체 연결 정보 미 존재 CPS-1130
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1130);
                break;
            case 1131: //프로젝트 업체 길이 정보 미 존재 CPS-1131
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1131);
                break;
            case 1132: //프로젝트 업체 길이 정보 미 존재 CPS-1132
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1132);
                break;
            case 1200: //제품 정보 미 존재 CPS-1200
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1200);
                break;
            case 1201: //제품 정보 확인 CPS-1201
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1201);
                break;
            case 1202: //제품 변경 이력 정보 미 존재 CPS-1202
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1202);
                break;
            case 1203: //제품 이력 정보 확인 CPS-1203
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1203);
                break;
            case 1204: //제품 추가 정보 미 존재 CPS-1204
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1204);
                break;
            case 1205: //제품 정보 확인 CPS-1205
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1205);
                break;
            case 1206: //제품 속성 정보 미 존재 CPS-1206
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1206);
                break;
            case 1207: //제품 추가 속성 정보 미 존재 CPS-1207
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1207);
                break;
            case 1208: //제품 정보 확인 CPS-1208
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1208);
                break;
            case 1209: //제품 코드 사이즈 정보 미 존재 CPS-1209
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1209);
                break;
            case 1210: //제품 정보 확인 CPS-1210
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1210);
                break;
            case 1211: //제품 코드 바코드 정보 미 존재 CPS-1211
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1211);
                break;
            case 1212: //제품 정보 확인 CPS-1212
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1212);
                break;
            case 1213: //제품 추가 속도 정보 미 존재 CPS-1213
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1213);
                break;
            case 1214: //제품 정보 확인 CPS-1214
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1214);
                break;
            case 1215: //제품 추가 서머리 정보 미 존재 CPS-1215
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1215);
                break;
            case 1216: //제품 추가 속도 정보 미 존재 CPS-1216
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1216);
                break;
            case 1217: //제품 추가 서머리 정보 미 존재 CPS-1217
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1217);
                break;
            case 1300: //제품 그룹 정보 미 존재 CPS-1300
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1300);
                break;
            case 1301: //제품 그룹 정보 확인 CPS-1301
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1301);
                break;
            case 1302: //제품 그룹 변경 이력 정보 미 존재 CPS-1302
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1302);
                break;
            case 1303: //제품 그룹 이력 정보 확인 CPS-1303
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1303);
                break;
            case 1304: //제품 그룹 추가 정보 미 존재 CPS-1304
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1304);
                break;
            case 1305: //제품 그룹 정보 확인 CPS-1305
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1305);
                break;
            case 1306: //제품 그룹 그룹 정보 미 존재 CPS-1306
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1306);
                break;
            case 1307: //제품 그룹 추가 그룹 속성 정보 미 존재 CPS-1307
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1307);
                break;
            case 1308: //제품 그룹 그룹 정보 확인 CPS-1308
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1308);
                break;
            case 1309: //제품 그룹 속도 정보 미 존재 CPS-1309
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1309);
                break;
            case 1310: //제품 그룹 정보 확인 CPS-1310
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1310);
                break;
            case 1311: //제품 그룹 코드 사이즈 정보 미 존재 CPS-1311
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1311);
                break;
            case 1312: //제품 그룹 정보 확인 CPS-1312
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1312);
                break;
            case 1313: //제품 그룹 바코드 정보 미 존재 CPS-1313
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1313);
                break;
            case 1314: //제품 그룹 코드 추가 리스트 정보 미 존재 CPS-1314
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1314);
                break;
            case 1315: //제품 그룹 정보 확인 CPS-1315
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1315);
                break;
            case 1316: //제품 그룹 코드 추가 서머리 정보 미 존재 CPS-1316
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1316);
                break;
            case 1400: //생산 스케줄 정보 미 존재 CPS-1400
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1400);
                break;
            case 1401: //생산 스케줄 정보 확인 CPS-1401
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1401);
                break;
            case 1402: //생산 스케줄 변경 이력 정보 미 존재 CPS-1402
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1402);
                break;
            case 1403: //생산 스케줄 이력 정보 확인 CPS-1403
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1403);
                break;
            case 1404: //생산 스케줄 최근 이력 정보 미 존재 CPS-1404
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1404);
                break;
            case 1405: //생산 스케줄 최근 이력 정보 확인 CPS-1405
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1405);
                break;
            case 1406: //생산 스케줄 라인 정보 미 존재 CPS-1406
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1406);
                break;
            case 1407: //생산 스케줄 정보 확인 CPS-1407
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1407);
                break;
            case 1408: //생산 스케줄 할당 정보 미 존재 CPS-1408
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1408);
                break;
            case 1409: //생산 스케줄 정보 확인 CPS-1409
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1409);
                break;
            case 1410: //생산 스케줄 계획 정보 미 존재 CPS-1410
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1410);
                break;
            case 1411: //생산 스케줄 정보 확인 CPS-1411
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1411);
                break;
            case 1412: //생산 스케줄 변경 이력 평균 정보 미 존재 CPS-1412
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1412);
                break;
            case 1413: //생산 스케줄 변경 이력 평균 정보 미 존재 CPS-1413
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1413);
                break;
            case 1414: //생산 스케줄 검수 정보 미 존재 CPS-1414
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1414);
                break;
            case 1415: //생산 스케줄 정보 확인 CPS-1415
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1415);
                break;
            case 1416: //생산 스케줄 라인 정보 미 존재 CPS-1416
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1416);
                break;
            case 1417: //생산 스케줄 상태 정보 미 존재 CPS-1417
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1417);
                break;
            case 1418: //생산 스케줄 정보 확인 CPS-1418
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1418);
                break;
            case 1419: //생산 스케줄 라인 일별 정보 미 존재 CPS-1419
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1419);
                break;
            case 1420: //생산 스케줄 라인 정보 확인 CPS-1420
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1420);
                break;
            case 1421: //생산 스케줄 로트 정보 미 존재 CPS-1421
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1421);
                break;
            case 1422: //생산 스케줄 정보 확인 CPS-1422
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1422);
                break;
            case 1423: //생산 스케줄 편지용지 정보 미 존재 CPS-1423
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1423);
                break;
            case 1424: //생산 스케줄 상태 정보 미 존재 CPS-1424
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1424);
                break;
            case 1425: //생산 스케줄 실적 정보 미 존재 CPS-1425
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1425);
                break;
            case 1426: //생산 스케줄 라인 정보 미 존재 CPS-1426
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1426);
                break;
            case 1427: //생산 스케줄 연결 정보 미 존재 CPS-1427
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1427);
                break;
            case 1428: //생산 스케줄 정보 확인 CPS-1428
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1428);
                break;
            case 1429: //생산 스케줄 조건 CPS-1429
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1429);
                break;
            case 1430: //생산 스케줄 정보 확인 CPS-1430
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1430);
                break;
            case 1431: //생산 스케줄 최근 정보 미 존재 CPS-1431
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1431);
                break;
            // The 1500 and 1600 ranges have no description beyond the code itself. Their meaning
            // lives only in the matching string resources, so check those before changing or
            // reusing one of these codes.
            case 1500: //CPS-1500
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1500);
                break;
            case 1501: //CPS-1501
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1501);
                break;
            case 1502: //CPS-1502
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1502);
                break;
            case 1503: //CPS-1503
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1503);
                break;
            case 1504: //CPS-1504
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1504);
                break;
            case 1505: //CPS-1505
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1505);
                break;
            case 1600: //CPS-1600
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1600);
                break;
            case 1601: //CPS-1601
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1601);
                break;
            case 1602: //CPS-1602
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1602);
                break;
            case 1603: //CPS-1603
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1603);
                break;
            case 1604: //CPS-1604
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1604);
                break;
            case 1605: //CPS-1605
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1605);
                break;
            case 1606: //CPS-1606
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1606);
                break;
            case 1607: //CPS-1607
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1607);
                break;
            // The 1650s report rule conflicts rather than missing data: a disabled feature,
            // resources still in a group, existing members, existing subgroups, or a duplicate
            // name.
            case 1650: //해당 기능에 대한 기능 사용중지상태 CPS-1650
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1650);
                break;
            case 1651: //그룹내 존재하는 리소스 CPS-1651
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1651);
                break;
            case 1652: //멤버 존재 CPS-1652
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1652);
                break;
            case 1653: //그룹내 하위 그룹 존재 CPS-1653
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1653);
                break;
            case 1654: //중복된 리소스(이름으로) CPS-1654
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1654);
                break;
            case 1701: //사유 정보 미 존재 CPS-1701
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1701);
                break;
            // 1801 and 2001 share the same description but are separate codes with separate
            // strings. Mapping either one to the other's resource would change which message users
            // see for that code.
            case 1801: //디바이스 정보 미 존재 CPS-1801
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1801);
                break;
            case 1802: //디바이스 라인 정보 미 존재 CPS-1802
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1802);
                break;
            case 1901: //연동 설비 정보 미 등록 CPS-1901
                retMsg = context.getString(R.string.LANG_ERROR_CPS_1901);
                break;
            case 2001: //디바이스 정보 미 존재 CPS-2001
                retMsg = context.getString(R.string.LANG_ERROR_CPS_2001);
                break;
            case 2002: //디바이스 속성 정보 미 존재 CPS-2002
                retMsg = context.getString(R.string.LANG_ERROR_CPS_2002);
                break;
            case 2101: //소켓 정보 미 존재 CPS-2101
                retMsg = context.getString(R.string.LANG_ERROR_CPS_2101);
                break;
            case 2102: //소켓 이력 정보 미 존재 CPS-2102
                retMsg = context.getString(R.string.LANG_ERROR_CPS_2102);
                break;
            // The fallback embeds the raw number, so the code stays visible to the user even when
            // no translation exists for it.
            default:  //error
                // Any code without a case, such as a gap like 1117 or a negative value, ends up
                // here and gets fixed text that is not localized. For example, 1117 returns
                // "error(code:1117)" and -1 returns "error(code:-1)".
                retMsg = "error(code:" + codeNumber + ")";
                break;
        }

        // The result is never null for a known code, because each case reads an existing string
        // resource. Unknown codes get the fallback text instead of an exception.
        return retMsg;
    }// public static String getErrorMsg(Context context, int codeNumber)


}
