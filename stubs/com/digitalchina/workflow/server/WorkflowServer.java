/*
 * Stand-in for the outside workflow engine (a host program reached at ServiceUtil's
 * workFlowServerUrl). This plain in-memory engine runs inside the calling process: it keeps
 * instances and work items in memory and forgets them when the process ends.
 *
 * Its flows come from the data file stubs/flows.properties (relative to the working directory),
 * read when getWorkflowServer is first called; the file itself describes the keys. A flow's
 * nodes are reached from "first" or from a node's "next": a comma list of node codes, each of
 * which may carry a condition "key=value:NODE", taken only when the instance variable key
 * equals value.
 *
 * Work item ids and instance ids are numbers from one sequence. A work item is 0 active,
 * 1 suspended or 2 completed.
 */
package com.digitalchina.workflow.server;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.digitalchina.dcflexwork.exception.WorkflowServerException;
import com.digitalchina.dcflexwork.model.instance.InstanceInfo;
import com.digitalchina.dcflexwork.model.processdefinition.ProcessDefinitionInfo;
import com.digitalchina.dcflexwork.model.workitem.WorkItemInfo;

public class WorkflowServer {

	private static final String FLOWS = "stubs/flows.properties";

	private static WorkflowServer server;

	private static class Instance {
		long id;
		String flowId;
		Date start = new Date();
		Date end;
		Map<String, String> vars = new HashMap<String, String>();
	}

	private static class Item {
		long id;
		Instance inst;
		TaskInfo task;
		List<String> users;
		String doneBy;
		Map<String, String> var = new HashMap<String, String>();
		int state;
		int isDone;
		Date create = new Date();
		Date end;

		WorkItemInfo info() {
			return new WorkItemInfo(id, String.valueOf(inst.id), task.getTaskId(), task.getName(),
					new HashMap<String, String>(var), state, isDone, create, end);
		}
	}

	private final Properties flows = new Properties();
	private final Map<Long, Instance> instances = new HashMap<Long, Instance>();
	private final Map<Long, Item> items = new LinkedHashMap<Long, Item>();
	private long seq;

	/** The engine of this process; url must be given, user and password are not checked. */
	public static synchronized WorkflowServer getWorkflowServer(String url, String user, String password)
			throws WorkflowServerException {
		if (url == null || url.isEmpty()) {
			throw new WorkflowServerException("no workflow server url");
		}
		if (server == null) {
			WorkflowServer s = new WorkflowServer();
			try (Reader in = Files.newBufferedReader(new File(FLOWS).toPath(), StandardCharsets.UTF_8)) {
				s.flows.load(in);
			} catch (Exception e) {
				throw new WorkflowServerException("cannot read " + FLOWS + ": " + e);
			}
			server = s;
		}
		return server;
	}

	/** Starts flow template with instance variables map; every first node goes to firstTaskUser. */
	public synchronized String instantiateWorkflow(String initiator, String template, Map<?, ?> map,
			String firstTaskUser) {
		Map<String, String> vars = new HashMap<String, String>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			vars.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		Map<String, String> users = new HashMap<String, String>();
		for (TaskInfo t : getFirstTasks(template, vars)) {
			users.put(t.getTaskId(), firstTaskUser);
		}
		return instantiateWorkflow(initiator, template, vars, null, users);
	}

	/**
	 * Starts flowId and returns the instance id. taskVars and nextUsers are keyed by node code;
	 * nextUsers holds a comma list of user ids, else the node's users of the data file apply.
	 */
	public synchronized String instantiateWorkflow(String initiator, String flowId, Map<String, String> instVars,
			Map<String, List<VariableInfo>> taskVars, Map<String, String> nextUsers) {
		if (flows.getProperty(flowId + ".name") == null) {
			throw new RuntimeException("no flow " + flowId);
		}
		Instance inst = new Instance();
		inst.id = ++seq;
		inst.flowId = flowId;
		if (instVars != null) {
			inst.vars.putAll(instVars);
		}
		instances.put(inst.id, inst);
		arrive(inst, getFirstTasks(flowId, inst.vars), taskVars, nextUsers);
		return String.valueOf(inst.id);
	}

	/** The first nodes of flowId, every condition taken. */
	public List<TaskInfo> getFirstTasks(String flowId) {
		return getFirstTasks(flowId, null);
	}

	/** The first nodes of flowId whose conditions vars meets; null vars takes every condition. */
	public List<TaskInfo> getFirstTasks(String flowId, Map<String, String> vars) {
		return tasks(flowId, flows.getProperty(flowId + ".first"), vars);
	}

	/** The nodes after the work item's node, by the instance's variables now. */
	public synchronized List<TaskInfo> getNextTasksList(String workItemId) {
		Item it = find(workItemId);
		if (it == null) {
			return new ArrayList<TaskInfo>();
		}
		return tasks(it.inst.flowId, next(it), it.inst.vars);
	}

	/** Completes an active work item and moves its instance on to the next nodes. */
	public synchronized void executeToken(String workItemId, String userId, Map<String, String> instVars,
			Map<String, List<VariableInfo>> taskVars, Map<String, String> nextUsers) {
		Item it = item(workItemId);
		if (it.state != 0) {
			throw new RuntimeException("work item " + workItemId + " is not active");
		}
		it.state = 2;
		it.isDone = 1;
		it.end = new Date();
		it.doneBy = userId;
		if (instVars != null) {
			it.inst.vars.putAll(instVars);
		}
		arrive(it.inst, tasks(it.inst.flowId, next(it), it.inst.vars), taskVars, nextUsers);
	}

	/** Active work items of userId whose matter numbers hold ywhj or whose step is ywhj (any, if empty). */
	public synchronized List<WorkItemInfo> getUserWorkItemListWithParam(String userId, String ywhj, String x,
			Map<?, ?> conds) {
		List<WorkItemInfo> list = new ArrayList<WorkItemInfo>();
		for (Item it : open(userId, "", conds)) {
			String ywbh = it.task.getTaskVar("_taskYwbh");
			if (it.state == 0 && (ywhj == null || ywhj.isEmpty() || ywhj.equals(it.task.getLcywhj())
					|| ywbh != null && Arrays.asList(ywbh.split(",")).contains(ywhj))) {
				list.add(it.info());
			}
		}
		return list;
	}

	/**
	 * Open (active or suspended) work items of userId in instanceId (any, if empty), whose item
	 * variables, or else instance variables, hold every entry of conds.
	 */
	public synchronized List<WorkItemInfo> getUserWorkItemListWithParam(String userId, String instanceId,
			Map<?, ?> conds) {
		List<WorkItemInfo> list = new ArrayList<WorkItemInfo>();
		for (Item it : open(userId, instanceId, conds)) {
			list.add(it.info());
		}
		return list;
	}

	/** Work items userId completed, whose item variables, or else instance variables, hold every entry of conds. */
	public synchronized List<WorkItemInfo> getUserDoneWorkItemListWithParam(String userId, Map<?, ?> conds) {
		List<WorkItemInfo> list = new ArrayList<WorkItemInfo>();
		for (Item it : items.values()) {
			if (userId.equals(it.doneBy) && meets(it, conds)) {
				list.add(it.info());
			}
		}
		return list;
	}

	/** Hands an open work item over to toUser alone. */
	public synchronized void setWorkitemToUser(String workItemId, String toUser, String fromUser) {
		Item it = item(workItemId);
		if (it.state == 2) {
			throw new RuntimeException("work item " + workItemId + " is completed");
		}
		it.users = Collections.singletonList(toUser);
	}

	public synchronized WorkItemInfo getWorkitemInfoByID(String workItemId) {
		return item(workItemId).info();
	}

	public synchronized void setInstanceVariables(String pid, Map<String, String> vars) {
		instance(pid).vars.putAll(vars);
	}

	public synchronized String getInstanceVariable(String pid, String name) {
		return instance(pid).vars.get(name);
	}

	/** Removes the instance and its work items. */
	public synchronized void deleteInstance(String pid) {
		Instance inst = instances.remove(instance(pid).id);
		items.values().removeIf(it -> it.inst == inst);
	}

	/** Suspends the instance's active work items. */
	public synchronized void suspendInstance(String pid) {
		setStates(instance(pid), 0, 1);
	}

	/** Resumes the instance's suspended work items. */
	public synchronized void resumeInstance(String pid) {
		setStates(instance(pid), 1, 0);
	}

	/** Ends the instance and closes its open work items. */
	public synchronized void endInstance(String pid) {
		Instance inst = instance(pid);
		setStates(inst, 0, 2);
		setStates(inst, 1, 2);
		inst.end = new Date();
	}

	public synchronized void suspendToken(long id) {
		setState(item(String.valueOf(id)), 0, 1);
	}

	public synchronized void resumeToken(long id) {
		setState(item(String.valueOf(id)), 1, 0);
	}

	/** Days the work item has been (or was) open; null for an unknown item. unit: "D" only. */
	public synchronized Double getTokenWorkTime(String workItemId, String unit) {
		Item it = find(workItemId);
		return it == null ? null : days(it.create, it.end, unit);
	}

	/** Days the instance has been (or was) running; null for an unknown instance. unit: "D" only. */
	public synchronized Double getInstanceWorkTime(String pid, String unit) {
		Instance inst = instances.get(Long.valueOf(pid));
		return inst == null ? null : days(inst.start, inst.end, unit);
	}

	/** The node the work item waits at. */
	public synchronized TaskInfo getTaskById(String workItemId) {
		return item(workItemId).task;
	}

	/** The definition of flowId, if its name is name or name is empty; one version per flow here. */
	public List<ProcessDefinitionInfo> getProcessDefinitions(String name, String flowId, String version) {
		List<ProcessDefinitionInfo> list = new ArrayList<ProcessDefinitionInfo>();
		String flowName = flows.getProperty(flowId + ".name");
		if (flowName != null && (name == null || name.isEmpty() || name.equals(flowName))) {
			list.add(new ProcessDefinitionInfo(flows.getProperty(flowId + ".timeLimit")));
		}
		return list;
	}

	public synchronized InstanceInfo getInstanceInfoByID(String pid) {
		Instance inst = instance(pid);
		return new InstanceInfo(inst.id, inst.start, inst.end);
	}

	/** The nodes of a comma list of targets whose conditions vars meets (all, for null vars). */
	private List<TaskInfo> tasks(String flowId, String targets, Map<String, String> vars) {
		List<TaskInfo> list = new ArrayList<TaskInfo>();
		if (targets == null || targets.trim().isEmpty()) {
			return list;
		}
		for (String target : targets.split(",")) {
			String node = target.trim();
			int colon = node.indexOf(':');
			if (colon > 0) {
				String[] cond = node.substring(0, colon).split("=", 2);
				node = node.substring(colon + 1);
				if (vars != null && !cond[1].equals(vars.get(cond[0]))) {
					continue;
				}
			}
			String k = flowId + "." + node + ".";
			list.add(new TaskInfo(node, flows.getProperty(k + "name"), flows.getProperty(k + "timeLimit"),
					flows.getProperty(k + "assignee"), flows.getProperty(k + "lcywhj"), flows.getProperty(k + "ywbh")));
		}
		return list;
	}

	private List<Item> open(String userId, String instanceId, Map<?, ?> conds) {
		List<Item> list = new ArrayList<Item>();
		for (Item it : items.values()) {
			if (it.state == 2 || !it.users.contains(userId)
					|| instanceId != null && !instanceId.isEmpty() && !instanceId.equals(String.valueOf(it.inst.id))) {
				continue;
			}
			if (meets(it, conds)) {
				list.add(it);
			}
		}
		return list;
	}

	private static boolean meets(Item it, Map<?, ?> conds) {
		boolean meets = true;
		if (conds != null) {
			for (Map.Entry<?, ?> e : conds.entrySet()) {
				String v = it.var.containsKey(e.getKey()) ? it.var.get(e.getKey()) : it.inst.vars.get(e.getKey());
				meets &= String.valueOf(e.getValue()).equals(v);
			}
		}
		return meets;
	}

	private String next(Item it) {
		return flows.getProperty(it.inst.flowId + "." + it.task.getTaskId() + ".next");
	}

	/** Creates a work item at each node; an instance with no open work item left has ended. */
	private void arrive(Instance inst, List<TaskInfo> nodes, Map<String, List<VariableInfo>> taskVars,
			Map<String, String> nextUsers) {
		for (TaskInfo t : nodes) {
			Item it = new Item();
			it.id = ++seq;
			it.inst = inst;
			it.task = t;
			String users = nextUsers == null ? null : nextUsers.get(t.getTaskId());
			if (users == null) {
				users = flows.getProperty(inst.flowId + "." + t.getTaskId() + ".users", "");
			}
			it.users = Arrays.asList(users.split(","));
			if (t.getTaskVar("_taskYwbh") != null) {
				it.var.put("_taskYwbh", t.getTaskVar("_taskYwbh"));
			}
			if (taskVars != null && taskVars.get(t.getTaskId()) != null) {
				for (VariableInfo v : taskVars.get(t.getTaskId())) {
					it.var.put(v.getName(), v.getValue());
				}
			}
			items.put(it.id, it);
		}
		for (Item it : items.values()) {
			if (it.inst == inst && it.state != 2) {
				return;
			}
		}
		inst.end = new Date();
	}

	private void setStates(Instance inst, int from, int to) {
		for (Item it : items.values()) {
			if (it.inst == inst && it.state == from) {
				setState(it, from, to);
			}
		}
	}

	private void setState(Item it, int from, int to) {
		if (it.state != from) {
			throw new RuntimeException("work item " + it.id + " is in state " + it.state);
		}
		it.state = to;
		if (to == 2) {
			it.end = new Date();
		}
	}

	private static Double days(Date from, Date to, String unit) {
		if (!"D".equals(unit)) {
			throw new RuntimeException("unit " + unit);
		}
		return ((to == null ? new Date() : to).getTime() - from.getTime()) / 86400000.0;
	}

	private Item find(String workItemId) {
		return items.get(Long.valueOf(workItemId));
	}

	private Item item(String workItemId) {
		Item it = find(workItemId);
		if (it == null) {
			throw new RuntimeException("no work item " + workItemId);
		}
		return it;
	}

	private Instance instance(String pid) {
		Instance inst = instances.get(Long.valueOf(pid));
		if (inst == null) {
			throw new RuntimeException("no instance " + pid);
		}
		return inst;
	}
}
